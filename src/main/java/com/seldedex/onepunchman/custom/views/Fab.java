/*
 * Lets the floating action button act as MaterialSheetFab's AnimatedFab. The translated show the
 * interface requires ignores both offsets and calls the button's own show. Only the XML
 * constructor exists.
 */
package com.seldedex.onepunchman.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gordonwong.materialsheetfab.AnimatedFab;

/**
 * The main screen's floating action button, which MaterialSheetFab morphs into its sheet.
 */
public class Fab extends FloatingActionButton implements AnimatedFab {

    public Fab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void show(float translationX, float translationY) {
        show();
    }
}
