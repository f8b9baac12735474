// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): only the members
// this app calls, enough for a small working line chart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every chart component (axis, legend) shares. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        // Stored in dp, unconverted and unclamped; MPAndroidChart clamps the size and stores
        // pixels.
        mTextSize = size;
    }
}
