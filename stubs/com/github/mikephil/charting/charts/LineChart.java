// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): only the members
// this app calls, enough for a small working line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as a line over the value range of all entries, with the axes' labels and
 * lines as set, and the marker at the entry a tap selects.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private float minX, maxX, minY, maxY;
    private float left, top, right, bottom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
    }

    /**
     * Every data set is scaled to one shared y range, whatever its axis dependency; MPAndroidChart
     * scales each set against its left or right axis.
     */
    private boolean computeBounds() {
        if (mData == null || mData.getEntryCount() == 0) return false;
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) { maxY += 1; minY -= 1; }
        float pad = 8 * density, label = 28 * density;
        left = pad + (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? label : 0);
        right = getWidth() - pad - (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? label : 0);
        top = pad + 16 * density;
        bottom = getHeight() - pad - (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? 16 * density : 0);
        return right > left && bottom > top;
    }

    private float px(float x) {
        return left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!computeBounds()) return;
        textPaint.setTextSize(mXAxis.getTextSize() * density);
        drawYAxis(canvas, mAxisLeft, left, Paint.Align.RIGHT, left - 4 * density);
        drawYAxis(canvas, mAxisRight, right, Paint.Align.LEFT, right + 4 * density);
        if (mXAxis.isEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            textPaint.setColor(mXAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            // A label and grid line fall at every whole x; MPAndroidChart spaces them by its label
            // count and granularity.
            for (int x = (int) Math.ceil(minX); x <= maxX; x++) {
                if (mXAxis.isDrawGridLinesEnabled()) {
                    linePaint.setColor(mXAxis.getGridColor());
                    canvas.drawLine(px(x), top, px(x), bottom, linePaint);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(x, mXAxis), px(x),
                            y == top ? top - 4 * density : bottom + 14 * density, textPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                linePaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(left, y, right, y, linePaint);
            }
        }
        for (ILineDataSet set : mData.getDataSets()) {
            linePaint.setColor(set.getColor());
            textPaint.setColor(set.getColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // The set's mode is ignored, so lines are always straight; MPAndroidChart draws
                // STEPPED as steps and the bezier modes as curves.
                if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(px(e.getX()), py(e.getY()), 3 * density, linePaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY()) - 6 * density, textPaint);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
        }
        if (mHighlighted != null && mMarker != null) {
            Entry e = entryFor(mHighlighted);
            if (e != null) {
                mMarker.refreshContent(e, mHighlighted);
                mMarker.draw(canvas, px(e.getX()), py(e.getY()));
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float textX) {
        if (!axis.isEnabled()) return;
        if (axis.isDrawAxisLineEnabled()) {
            linePaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
        if (axis.isDrawGridLinesEnabled()) {
            linePaint.setColor(axis.getGridColor());
            // Grid lines are only the top and bottom edges, and the only labels are maxY and minY;
            // MPAndroidChart places several evenly spaced, labelled lines.
            canvas.drawLine(left, top, right, top, linePaint);
            canvas.drawLine(left, bottom, right, bottom, linePaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            textPaint.setColor(axis.getTextColor());
            textPaint.setTextAlign(align);
            canvas.drawText(axis.getValueFormatter().getAxisLabel(maxY, axis), textX, top, textPaint);
            canvas.drawText(axis.getValueFormatter().getAxisLabel(minY, axis), textX, bottom, textPaint);
        }
    }

    private Entry entryFor(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }

    /** A tap selects the entry nearest to it (if tapping selects), a tap beside all clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP || !mHighLightPerTapEnabled || !computeBounds()) {
            return super.onTouchEvent(event);
        }
        Highlight nearest = null;
        float best = 24 * density;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(px(e.getX()) - event.getX());
                // Only horizontal distance counts, and tapping the selected entry again keeps it
                // selected; MPAndroidChart clears the selection on such a repeat tap.
                if (d < best) {
                    best = d;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        highlightValue(nearest);
        return true;
    }
}
