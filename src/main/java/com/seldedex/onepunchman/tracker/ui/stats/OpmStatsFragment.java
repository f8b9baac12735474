/*
 * Draws a bar chart of twelve fixed monthly values. They are built once, when the class loads,
 * into a shared ordered map.
 */
package com.seldedex.onepunchman.tracker.ui.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seldedex.onepunchman.tracker.R;
import com.db.williamchart.view.BarChartView;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

public final class OpmStatsFragment extends Fragment {

  public BarChartView barChart;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_opm_stats, container, false);
    barChart = rootView.findViewById(R.id.barChart);

    // The duration is set before animate, so the bars grow over one second.
    barChart.getAnimation().setDuration(1000L);

    barChart.animate(monthlyStats);
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }


  // Fixed monthly values shown in the bar chart.
  static {
    Pair[] pairs = {new Pair<String, Float>("JAN", 4f),
        new Pair<String, Float>("FEB", 7f),
        new Pair<String, Float>("MAR", 2f),
        new Pair<String, Float>("APR", 5f),
        new Pair<String, Float>("MAY", 2.3f),
        new Pair<String, Float>("JUN", 4f),
        new Pair<String, Float>("JUL", 2f),
        new Pair<String, Float>("AUG", 4f),
        new Pair<String, Float>("SEP", 5f),
        new Pair<String, Float>("OCT", 6f),
        new Pair<String, Float>("NOV", 4f),
        new Pair<String, Float>("DEC", 3f)};
    // mapCapacity sizes the map for twelve entries without a rehash. The linked map keeps
    // insertion order, so the bars run from JAN to DEC.
    int capacity = MapsKt.mapCapacity(pairs.length);
    LinkedHashMap<String, Float> map = new LinkedHashMap<>(capacity);
    MapsKt.putAll(map, pairs);
    monthlyStats = map;
  }

  /**
   * Declared after the static block but assigned exactly once in it, as a final static field must
   * be; all instances share this map.
   */
  public static final LinkedHashMap<String, Float> monthlyStats;

}
