/*
 * Draws a background arc and a progress arc in the same rect, the latter swept by currentAngle,
 * then writes the value and title at the centre. A value maps to an angle through anglePerValue,
 * which is 270 divided by the maximum. setCurrentValues animates from the current angle to the
 * target over one second. All sizes derive from the view's smaller side.
 */
package com.seldedex.onepunchman.custom.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.chart.ArcColorAnimator;

/**
 * A 270 degree arc filled up to the current value against the maximum, with the value (when
 * progress is shown) and the title in its centre. A new value is animated by ArcColorAnimator,
 * which also colours the arc by the reached percentage.
 */
public class ColorArcProgressBar extends View {
    /**
     * Canvas angles run clockwise from three o'clock. The arc therefore starts at the lower left,
     * passes over the top and ends at 45 degrees, leaving its gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;

    public float maxValue = 100;
    public float currentValue;
    public float currentAngle;
    /**
     * Computed from the initial maximum of 100, which gives 2.7 degrees per unit until
     * setMaxValues changes it.
     */
    public float anglePerValue = SWEEP_ANGLE / maxValue;
    private boolean needProgress;
    private String title = "";

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgArcPaint.setStrokeWidth(10 * density);
        bgArcPaint.setColor(Color.parseColor("#141A2A"));
        // Copies style, cap and stroke width from the background paint so both arcs line up
        // exactly; only the colour differs.
        progressPaint.set(bgArcPaint);
        progressPaint.setColor(Color.parseColor("#22EDFC"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Whether the current value is written in the centre. */
    public void setNeedProgress(boolean needProgress) {
        this.needProgress = needProgress;
        invalidate();
    }

    public void setMaxValues(float maxValues) {
        maxValue = maxValues;
        anglePerValue = SWEEP_ANGLE / maxValues;
        invalidate();
    }

    /** Animates the arc from where it stands to the value, kept inside 0..max. */
    public void setCurrentValues(float currentValues) {
        // With a maximum of 100, an input of 150 is clamped to 100 and animates to 270 degrees,
        // and an input of -5 goes to 0 degrees.
        float value = Math.max(0, Math.min(maxValue, currentValues));
        ValueAnimator animator = ValueAnimator.ofFloat(currentAngle, value * anglePerValue);
        animator.setDuration(1000);
        animator.addUpdateListener(new ArcColorAnimator(this));
        animator.start();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (200 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is subtracted twice so the arc stays inside the view. For example, a 400 px
        // square with a 20 px stroke gives a 360 px arc rect, value text of 72 px, and a 30 px
        // title drawn 72 px below the centre.
        float size = Math.min(getWidth(), getHeight()) - bgArcPaint.getStrokeWidth() * 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        arcRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, bgArcPaint);
        canvas.drawArc(arcRect, START_ANGLE, currentAngle, false, progressPaint);
        if (needProgress) {
            textPaint.setTextSize(size / 5);
            canvas.drawText(String.valueOf((int) currentValue), cx, cy, textPaint);
        }
        textPaint.setTextSize(size / 12);
        canvas.drawText(title, cx, cy + size / 5, textPaint);
    }
}
