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

/**
 * Turns the weight list into a date-to-weight map, in the order StringComparator gives the dates,
 * and hands the map to the chart.
 */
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
        weightStatsFragment.adapter.notifyDataSetChanged();
        // An empty list leaves the chart untouched, with its previous data.
        if (list.size() > 0) {
            WeightStatsFragment weightStatsFragment2 = this.fragment;
            List<? extends WeightEntry> list2 = weightStatsFragment2.weightData;
            if (list2 != null) {
                LinkedHashMap<String, Float> linkedHashMap = new LinkedHashMap<>();
                ArrayList<String> arrayList = new ArrayList<>();
                int size = list2.size();
                for (int i = 0; i < size; i++) {
                    WeightEntry weightEntry = list2.get(i);
                    arrayList.add(weightEntry.loggedDate);
                }
                String tag = UiHelper.logTag;
                // The map below keeps this sorted order because LinkedHashMap keeps insertion
                // order.
                Collections.sort(arrayList, new StringComparator());
                int size2 = list2.size();
                for (int i = 0; i < size2; i++) {
                    String str = arrayList.get(i);
                    Intrinsics.checkNotNullExpressionValue(str, "xAxisDateData[i]");
                    String date = str;
                    int size3 = list2.size();
                    // Every entry is scanned for every date. With two entries on one date, the
                    // later one in the list wins: "70" then "72" gives 72.0. Putting an existing
                    // key again keeps its first position.
                    for (int i2 = 0; i2 < size3; i2++) {
                        WeightEntry weightEntry2 = list2.get(i2);
                        if (Intrinsics.areEqual(date, weightEntry2.loggedDate)) {
                            String weight = list2.get(i2).weight;
                            Intrinsics.checkNotNullExpressionValue(weight, "(userWeightData[j].userWeight)");
                            // A non-numeric weight throws NumberFormatException.
                            linkedHashMap.put(date, Float.parseFloat(weight));
                        }
                    }
                }
                AxisChartView chart = weightStatsFragment2.weightChart;
                if (chart != null) {
                    chart.animate(linkedHashMap);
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
