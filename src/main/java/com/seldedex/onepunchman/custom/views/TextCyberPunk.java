/*
 * Sets the cyberpunk font resource in the constructor, so each instance uses it whether created in
 * code or from layout XML. The single-argument constructor forwards null attributes to that
 * constructor.
 */
package com.seldedex.onepunchman.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.seldedex.onepunchman.tracker.R;

/** A TextView drawn in the app's cyberpunk display font (res/font/cyberpunk). */
public class TextCyberPunk extends AppCompatTextView {

    public TextCyberPunk(Context context) {
        this(context, null);
    }

    public TextCyberPunk(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ResourcesCompat.getFont(context, R.font.cyberpunk));
    }
}
