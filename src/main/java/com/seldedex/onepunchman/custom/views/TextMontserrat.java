/*
 * Loads the montserrat font resource in the constructor, so the typeface holds for both ways of
 * creating the view. The one-argument form delegates with null attributes.
 */
package com.seldedex.onepunchman.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.seldedex.onepunchman.tracker.R;

/** A TextView drawn in the app's Montserrat font (res/font/montserrat). */
public class TextMontserrat extends AppCompatTextView {

    public TextMontserrat(Context context) {
        this(context, null);
    }

    public TextMontserrat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ResourcesCompat.getFont(context, R.font.montserrat));
    }
}
