/*
 * Drives a ColorArcProgressBar from a ValueAnimator: each frame writes the animated angle into the
 * bar, turns it back into a value, and recolors the progress paint by percentage of the maximum.
 */
package app.ui.chart;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;

import com.seldedex.onepunchman.custom.views.ColorArcProgressBar;

public final class ArcColorAnimator implements ValueAnimator.AnimatorUpdateListener{

    public final ColorArcProgressBar progressBar;

    public ArcColorAnimator(ColorArcProgressBar progressBar){
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {

        // The animator must produce Float values, or this cast fails.
        progressBar.currentAngle = ((float) animator.getAnimatedValue());
        // Dividing by anglePerValue turns degrees back into a value; for example, 135 degrees at
        // 1.35 degrees per value gives 100.
        progressBar.currentValue = progressBar.currentAngle / progressBar.anglePerValue;
        // With maxValue 400, a value of 100 gives 25 percent, which picks the second color band.
        float progress = (progressBar.currentValue / progressBar.maxValue) * 100;
        String progressColor;

        // Picks the progress color by the percentage of the maximum value.
        Paint progressPaint = progressBar.progressPaint;
        if (progressPaint != null) {
            if (progress >= 0 && progress < 20) {
                progressColor ="#22EDFC";
                progressPaint.setColor(Color.parseColor(progressColor));
            }
            else if (progress >= 20 && progress < 40) {
                progressColor ="#01FF11";
                progressPaint.setColor(Color.parseColor(progressColor));
            }
            else if (progress >= 40 && progress < 60) {
                progressColor ="#FDEE06";
                progressPaint.setColor(Color.parseColor(progressColor));
            }
            else if (progress >= 60 && progress < 80) {
                progressColor="#FF0082";
                progressPaint.setColor(Color.parseColor(progressColor));
            }
            else {
                progressColor ="#A400FF";
                progressPaint.setColor(Color.parseColor(progressColor));
            }
        }
    }
}
