/*
 * Refreshes the weight stats screen on each new weight list. Every entry goes to the fragment's
 * list adapter. When the list has entries, their weights are gathered into a map keyed by date,
 * ordered by StringComparator, and passed to the line chart's animate call. An empty list clears
 * the rows but leaves the chart as it was.
 */
package app.stats;

import app.workout.model.WeightEntry;
import app.util.StringComparator;
import app.util.UiHelper;

import androidx.lifecycle.Observer;

import com.db.williamchart.view.AxisChartView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class WeightMapObserver<T> implements Observer {
    public final WeightStatsFragment fragment;

    public WeightMapObserver(WeightStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        List<WeightEntry> list = (List<WeightEntry>) t;
        WeightStatsFragment weightStatsFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        weightStatsFragment.weightData = list;
        // The list below the chart shows every entry.
        weightStatsFragment.adapter.userWeightStatsList = list;
        // The notify runs before the chart work, so the rows update even if parsing below throws.
        weightStatsFragment.adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            List<? extends WeightEntry> entries = weightStatsFragment.weightData;
            if (entries != null) {
                LinkedHashMap<String, Float> weightByDate = new LinkedHashMap<>();
                ArrayList<String> dates = new ArrayList<>();
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    WeightEntry weightEntry = entries.get(i);
                    dates.add(weightEntry.loggedDate);
                }
                String tag = UiHelper.logTag;
                // Only the separate list of dates is sorted. The entries keep their order and are
                // matched back to each date by the inner scan.
                Collections.sort(dates, new StringComparator());
                int size2 = entries.size();
                for (int i = 0; i < size2; i++) {
                    String date = dates.get(i);
                    Intrinsics.checkNotNullExpressionValue(date, "xAxisDateData[i]");
                    int size3 = entries.size();
                    // Each date scans every entry, so n entries cost n squared comparisons, and a
                    // later entry with the same date overwrites an earlier one. If two entries
                    // share d2 with weights "70" and "72", d2 maps to 72. A re-put keeps a
                    // LinkedHashMap key in its first place, so the date still appears once.
                    for (int j = 0; j < size3; j++) {
                        WeightEntry entry = entries.get(j);
                        if (Intrinsics.areEqual(date, entry.loggedDate)) {
                            String weight = entries.get(j).weight;
                            Intrinsics.checkNotNullExpressionValue(weight, "(userWeightData[j].userWeight)");
                            // parseFloat throws NumberFormatException for a weight that is not a
                            // number, and the chart is then not animated.
                            weightByDate.put(date, Float.parseFloat(weight));
                        }
                    }
                }
                AxisChartView chart = weightStatsFragment.weightChart;
                if (chart != null) {
                    chart.animate(weightByDate);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLineWeightChart");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mUserWeightData");
                throw null;
            }
        }
    }
}
