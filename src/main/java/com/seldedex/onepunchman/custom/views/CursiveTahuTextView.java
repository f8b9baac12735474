/*
 * Applies the tahu font resource in the constructor, so every instance draws in it, whether built
 * in code or inflated. The one-argument constructor passes null attributes down to the same path.
 */
package com.seldedex.onepunchman.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.seldedex.onepunchman.tracker.R;

/** A TextView drawn in the app's cursive Tahu font (res/font/tahu). */
public class CursiveTahuTextView extends AppCompatTextView {

    public CursiveTahuTextView(Context context) {
        this(context, null);
    }

    public CursiveTahuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ResourcesCompat.getFont(context, R.font.tahu));
    }
}
