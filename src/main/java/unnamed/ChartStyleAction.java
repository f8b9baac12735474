package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import progress.stepper.widget.StepProgressView;

/** Re-applies one style property of a {@link StepProgressView}; {@code branch} selects which one. */
public final class ChartStyleAction extends Lambda implements Function0<Unit> {
    /**
     * Index 0..23 that picks the property to re-apply; any other value makes invoke throw
     * NullPointerException.
     */
    public final int branch;
    /**
     * Must be a StepProgressView, because every branch casts it; any other type fails with
     * ClassCastException on invoke.
     */
    public final Object chart;

    public ChartStyleAction(int branch, Object chart) {
        // Arity 0 matches Function0.
        super(0);
        this.branch = branch;
        this.chart = chart;
    }

    @Override
    public final Unit invoke() {
        // Each paint branch copies the view's current getter value onto its paint, so it only has
        // an effect once that value has changed.
        switch (this.branch) {
            // Branches 0, 7, 9, 10 and 11 only trigger a layout pass and have no paint to update.
            case 0:
                ((StepProgressView) this.chart).recalculateLayout();
                return Unit.INSTANCE;
            case 1:
                StepProgressView fillChart = (StepProgressView) this.chart;
                Paint circleFillPaint = fillChart.mCircleFillPaint;
                // A circle paint may still be null. Then this branch and branches 2 to 6 change
                // nothing and do not throw, unlike the line and label paints below.
                if (circleFillPaint != null) {
                    circleFillPaint.setColor(fillChart.getCircleFillColor());
                }
                return Unit.INSTANCE;
            case 2:
                StepProgressView fillCurrentChart = (StepProgressView) this.chart;
                Paint circleFillPaintCurrent = fillCurrentChart.mCircleFillPaintCurrent;
                if (circleFillPaintCurrent != null) {
                    circleFillPaintCurrent.setColor(fillCurrentChart.getCircleFillColorCurrent());
                }
                return Unit.INSTANCE;
            case 3:
                StepProgressView fillIncompleteChart = (StepProgressView) this.chart;
                Paint circleFillPaintIncomplete = fillIncompleteChart.mCircleFillPaintIncomplete;
                if (circleFillPaintIncomplete != null) {
                    circleFillPaintIncomplete.setColor(fillIncompleteChart.getCircleFillColorIncomplete());
                }
                return Unit.INSTANCE;
            case 4:
                StepProgressView strokeChart = (StepProgressView) this.chart;
                Paint circleStrokePaint = strokeChart.mCircleStrokePaint;
                if (circleStrokePaint != null) {
                    circleStrokePaint.setColor(strokeChart.getCircleStrokeColor());
                }
                return Unit.INSTANCE;
            case 5:
                StepProgressView strokeCurrentChart = (StepProgressView) this.chart;
                Paint circleStrokePaintCurrent = strokeCurrentChart.mCircleStrokePaintCurrent;
                if (circleStrokePaintCurrent != null) {
                    circleStrokePaintCurrent.setColor(strokeCurrentChart.getCircleStrokeColorCurrent());
                }
                return Unit.INSTANCE;
            case 6:
                StepProgressView strokeIncompleteChart = (StepProgressView) this.chart;
                Paint circleStrokePaintIncomplete = strokeIncompleteChart.mCircleStrokePaintIncomplete;
                if (circleStrokePaintIncomplete != null) {
                    circleStrokePaintIncomplete.setColor(strokeIncompleteChart.getCircleStrokeColorIncomplete());
                }
                return Unit.INSTANCE;
            case 7:
                ((StepProgressView) this.chart).recalculateLayout();
                return Unit.INSTANCE;
            // This branch re-derives the state instead of the layout.
            case 8:
                ((StepProgressView) this.chart).refreshState();
                return Unit.INSTANCE;
            case 9:
                ((StepProgressView) this.chart).recalculateLayout();
                return Unit.INSTANCE;
            case 10:
                ((StepProgressView) this.chart).recalculateLayout();
                return Unit.INSTANCE;
            case 11:
                ((StepProgressView) this.chart).recalculateLayout();
                return Unit.INSTANCE;
            case 12:
                // A null typeface leaves all three label paints as they were.
                Typeface labelsTypeface = ((StepProgressView) this.chart).getLabelsTypeface();
                if (labelsTypeface != null) {
                    // If the current-label paint is missing, both paints set here are already
                    // updated when it throws.
                    StepProgressView.accessLabelsPaint((StepProgressView) this.chart).setTypeface(labelsTypeface);
                    StepProgressView.accessLabelsIncompletePaint((StepProgressView) this.chart).setTypeface(labelsTypeface);
                    TextPaint textPaint = ((StepProgressView) this.chart).mTextPaintLabelCurrent;
                    if (textPaint != null) {
                        textPaint.setTypeface(labelsTypeface);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextPaintLabelCurrent");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            // Line paints must exist; a null one throws UninitializedPropertyAccessException
            // instead of being skipped.
            case 13:
                StepProgressView lineChart = (StepProgressView) this.chart;
                Paint linePaint = lineChart.mLinePaint;
                if (linePaint != null) {
                    linePaint.setColor(lineChart.getLineColor());
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLinePaint");
                throw null;
            case 14:
                StepProgressView lineCurrentChart = (StepProgressView) this.chart;
                Paint linePaintCurrent = lineCurrentChart.mLinePaintCurrent;
                if (linePaintCurrent != null) {
                    linePaintCurrent.setColor(lineCurrentChart.getLineColorCurrent());
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLinePaintCurrent");
                throw null;
            case 15:
                StepProgressView lineIncompleteChart = (StepProgressView) this.chart;
                Paint linePaintIncomplete = lineIncompleteChart.mLinePaintIncomplete;
                if (linePaintIncomplete != null) {
                    linePaintIncomplete.setColor(lineIncompleteChart.getLineColorIncomplete());
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLinePaintIncomplete");
                throw null;
            case 16:
                // One width goes to all three line paints, in the order normal, incomplete,
                // current. If a later paint is missing, the earlier ones are already changed when
                // it throws.
                StepProgressView widthChart = (StepProgressView) this.chart;
                Paint widthLinePaint = widthChart.mLinePaint;
                if (widthLinePaint != null) {
                    widthLinePaint.setStrokeWidth(widthChart.getLineWidth());
                    StepProgressView widthIncompleteChart = (StepProgressView) this.chart;
                    Paint widthLinePaintIncomplete = widthIncompleteChart.mLinePaintIncomplete;
                    if (widthLinePaintIncomplete != null) {
                        widthLinePaintIncomplete.setStrokeWidth(widthIncompleteChart.getLineWidth());
                        StepProgressView widthCurrentChart = (StepProgressView) this.chart;
                        Paint widthLinePaintCurrent = widthCurrentChart.mLinePaintCurrent;
                        if (widthLinePaintCurrent != null) {
                            widthLinePaintCurrent.setStrokeWidth(widthCurrentChart.getLineWidth());
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mLinePaintCurrent");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLinePaintIncomplete");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLinePaint");
                throw null;
            case 17:
                Typeface statusTypeface = ((StepProgressView) this.chart).getStatusTypeface();
                if (statusTypeface != null) {
                    StepProgressView.accessStatusPaint((StepProgressView) this.chart).setTypeface(statusTypeface);
                }
                return Unit.INSTANCE;
            case 18:
                StepProgressView labelCurrentChart = (StepProgressView) this.chart;
                TextPaint currentLabelPaint = labelCurrentChart.mTextPaintLabelCurrent;
                if (currentLabelPaint != null) {
                    currentLabelPaint.setColor(labelCurrentChart.getTextColorLabelCurrent());
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mTextPaintLabelCurrent");
                throw null;
            case 19:
                StepProgressView.accessLabelsPaint((StepProgressView) this.chart).setColor(((StepProgressView) this.chart).getTextColorLabels());
                return Unit.INSTANCE;
            case 20:
                StepProgressView.accessLabelsIncompletePaint((StepProgressView) this.chart).setColor(((StepProgressView) this.chart).getTextColorLabelsIncomplete());
                return Unit.INSTANCE;
            case 21:
                StepProgressView.accessStatusPaint((StepProgressView) this.chart).setColor(((StepProgressView) this.chart).getTextColorStatus());
                // Status layouts that are already built are recolored through their own paint too,
                // so existing status text changes without a rebuild. Steps with no layout are
                // skipped.
                for (StepProgressView.Step step : StepProgressView.accessSteps((StepProgressView) this.chart)) {
                    StaticLayout staticLayout = step.statusLayout;
                    if (staticLayout != null) {
                        TextPaint statusPaint = staticLayout.getPaint();
                        if (statusPaint != null) {
                            statusPaint.setColor(((StepProgressView) this.chart).getTextColorStatus());
                        }
                    }
                }
                return Unit.INSTANCE;
            case 22:
                // Labels and incomplete labels share one size; the current-label paint is not
                // touched here.
                StepProgressView.accessLabelsPaint((StepProgressView) this.chart).setTextSize(((StepProgressView) this.chart).getTextSizeLabels());
                StepProgressView.accessLabelsIncompletePaint((StepProgressView) this.chart).setTextSize(((StepProgressView) this.chart).getTextSizeLabels());
                return Unit.INSTANCE;
            case 23:
                StepProgressView.accessStatusPaint((StepProgressView) this.chart).setTextSize(((StepProgressView) this.chart).getTextSizeStatus());
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
