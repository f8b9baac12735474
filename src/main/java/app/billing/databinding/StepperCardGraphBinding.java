/*
 * Holds the step graph card's views for callers that set its texts and chart. It looks nothing up
 * and keeps only what the constructor receives.
 */
package app.billing.databinding;

import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.db.williamchart.view.BarChartView;

/**
 * Exposes the flipper, both titles and the chart. The CardView root and the chart section are not
 * stored, so the root cannot be reached from here.
 */
public final class StepperCardGraphBinding {
    public final ViewFlipper flipperPermissionGraph;

    public final TextCyberPunk permissionInfoTxt;

    public final TextCyberPunk sevenDaysStepsCount;

    public final BarChartView weeklyStepsChart;

    /**
     * Title and subtitle share a type, so only their argument order decides which field each
     * fills.
     */
    public StepperCardGraphBinding(CardView rootView,
                               ViewFlipper flipper,
                               TextCyberPunk titleText,
                               TextCyberPunk subtitleText,
                               BarChartView chart,
                               LinearLayoutCompat chartSection) {
        // rootView and chartSection are taken but not kept. Removing them would change the
        // signature every caller uses.
        this.flipperPermissionGraph = flipper;
        // titleText becomes permissionInfoTxt and subtitleText becomes sevenDaysStepsCount.
        // Callers read the field names, not the parameter names.
        this.permissionInfoTxt = titleText;
        this.sevenDaysStepsCount = subtitleText;
        this.weeklyStepsChart = chart;
    }
}
