/*
 * Draws the weight line chart on the stats screen each time the observed weight list changes. The
 * list is stored on StatsFragment. If it has entries, the chart container is shown and each entry
 * becomes a point: x is its list position, y is its parsed weight, and its shortened date becomes
 * the matching x-axis label. The points go into one line data set, and the chart is styled step by
 * step through the fragment's weightChart field before being redrawn. An empty list only hides the
 * container, and everything the observer changes lives on the fragment.
 */
package app.stats;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.workout.model.WeightEntry;
import app.util.AppUtils;
import app.ui.chart.ChartMarkerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.stats.StatsFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WeightChartObserver<T> implements Observer {
    /**
     * The fragment whose weightEntries, weightContainer and weightChart fields this observer reads
     * and writes; the observer keeps no state of its own.
     */
    public final StatsFragment fragment;

    public WeightChartObserver(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        // The cast is unchecked: an element that is not a WeightEntry fails with
        // ClassCastException only when the loop below reads it.
        List<WeightEntry> it = (List<WeightEntry>) t;
        StatsFragment statsFragment = this.fragment;
        // A null list throws here, before anything on the fragment is changed.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Stored even when empty, then read back below as weightEntries.
        statsFragment.weightEntries = it;

        // Show the chart only if weight data exists
        if (it.size() > 0) {
            View weightContainer = this.fragment.weightContainer;
            // Every null field read below ends in throwUninitializedPropertyAccessException with that field's name, then throw null. So
            // the method never returns normally when the container, the stored list or weightChart
            // is null.
            if (weightContainer != null) {
                // The container becomes visible before any entry is parsed, so a parse failure
                // below leaves it shown with whatever the chart held before.
                weightContainer.setVisibility(View.VISIBLE);
                // Read back from the fragment field just written above, so this is the same list
                // as it.
                Iterable<? extends WeightEntry> weightEntries = statsFragment.weightEntries;
                if (weightEntries != null) {
                    // points and dateLabels are built fresh on every update, so data from an
                    // earlier list never mixes with the new one.
                    ArrayList<Entry> points = new ArrayList<>();
                    ArrayList<String> dateLabels = new ArrayList<>();
                    // index is both the x value of each point and the position of its label in
                    // dateLabels, which keeps the two lists aligned one to one.
                    int index = 0;
                    for (WeightEntry weightEntry : weightEntries) {
                        int nextIndex = index + 1;
                        // index only turns negative after the int wraps past Integer.MAX_VALUE
                        // elements; then throwIndexOverflow throws and no chart is drawn.
                        if (index >= 0) {
                            String weightText = weightEntry.weight;
                            // A null weight or date throws at these checks, naming the missing
                            // field, before any point is built from that entry.
                            Intrinsics.checkNotNullExpressionValue(weightText, "weightEntity.userWeight");
                            // parseFloat throws NumberFormatException for text that is not a
                            // number, which stops the whole update; "72.5" becomes 72.5f.
                            float weight = Float.parseFloat(weightText);
                            // With weights "70", "71.5" and "71" in list order, the points are (0,
                            // 70), (1, 71.5) and (2, 71). The x values follow list order, not the
                            // dates, so an unsorted list is drawn in the order given.
                            points.add(new Entry((float) index, weight));
                            String loggedDate = weightEntry.loggedDate;
                            Intrinsics.checkNotNullExpressionValue(loggedDate, "weightEntity.loggedDate");
                            // The label added at position n is the one shown under x = n on the
                            // axis.
                            dateLabels.add(AppUtils.formatShortDate(loggedDate));
                            // index advances only after both the point and its label have been
                            // added.
                            index = nextIndex;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    // All points go into a single data set, so the chart has exactly one line.
                    LineDataSet lineDataSet = new LineDataSet(points, "");
                    // A single green colour for the line.
                    lineDataSet.setColor(Color.GREEN);
                    // No dot is drawn at each point; a tapped value is still shown through the
                    // marker set below.
                    lineDataSet.setDrawCircles(false);
                    // Values are scaled against the left axis; the right axis is hidden further
                    // down.
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    // Cubic Bezier mode draws a smoothed curve through the points instead of
                    // straight segments.
                    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    ILineDataSet[] dataSets = {lineDataSet};
                    // LineData takes its data sets as an array, which here holds only the one set.
                    LineData lineData = new LineData(dataSets);
                    // Each step below reads statsFragment.weightChart afresh. Nothing in this
                    // method assigns it, so every call reaches the same chart.
                    LineChart weightChart = statsFragment.weightChart;
                    if (weightChart != null) {
                        // setData comes before the styling below, because the data-set loop
                        // further down reads the data back from the chart.
                        weightChart.setData(lineData);
                        LineChart weightChart2 = statsFragment.weightChart;
                        if (weightChart2 != null) {
                            XAxis xAxis = weightChart2.getXAxis();
                            Intrinsics.checkNotNullExpressionValue(xAxis, "mWeightLineChart.xAxis");
                            // IndexAxisValueFormatter maps an x value to the label at that index
                            // in dateLabels, so x = 1 shows the second entry's short date.
                            IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(dateLabels);
                            xAxis.setValueFormatter(formatter);
                            LineChart weightChart3 = statsFragment.weightChart;
                            if (weightChart3 != null) {
                                XAxis xAxis2 = weightChart3.getXAxis();
                                Intrinsics.checkNotNullExpressionValue(xAxis2, "mWeightLineChart.xAxis");
                                // Date labels are drawn under the chart instead of above it.
                                xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
                                LineChart weightChart4 = statsFragment.weightChart;
                                if (weightChart4 != null) {
                                    // requireContext throws IllegalStateException if the fragment
                                    // has been detached by the time the data arrives.
                                    Context context = statsFragment.requireContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                    // The marker inflates marker_mp_chart and appears at a value
                                    // once that value is highlighted.
                                    ChartMarkerView chartMarkerView = new ChartMarkerView(context, R.layout.marker_mp_chart);
                                    weightChart4.setMarker(chartMarkerView);
                                    LineChart weightChart5 = statsFragment.weightChart;
                                    if (weightChart5 != null) {
                                        // A tap highlights the nearest value, which makes the
                                        // marker appear.
                                        weightChart5.setHighlightPerTapEnabled(true);
                                        LineChart weightChart6 = statsFragment.weightChart;
                                        if (weightChart6 != null) {
                                            // With pinch zoom off, the chart can still zoom, but
                                            // the x and y axes scale separately instead of
                                            // together.
                                            weightChart6.setPinchZoom(false);
                                            LineChart weightChart7 = statsFragment.weightChart;
                                            if (weightChart7 != null) {
                                                // A double tap no longer zooms in.
                                                weightChart7.setDoubleTapToZoomEnabled(false);
                                                LineChart weightChart8 = statsFragment.weightChart;
                                                if (weightChart8 != null) {
                                                    // Together with the next two calls, this removes the
                                                    // right axis's grid lines, labels and axis line,
                                                    // leaving the left axis as the only visible scale.
                                                    weightChart8.getAxisRight().setDrawGridLines(false);
                                                    LineChart weightChart9 = statsFragment.weightChart;
                                                    if (weightChart9 != null) {
                                                        weightChart9.getAxisRight().setDrawLabels(false);
                                                        LineChart weightChart10 = statsFragment.weightChart;
                                                        if (weightChart10 != null) {
                                                            weightChart10.getAxisRight().setDrawAxisLine(false);
                                                            LineChart weightChart11 = statsFragment.weightChart;
                                                            if (weightChart11 != null) {
                                                                LineData data = weightChart11.getData();
                                                                // getData returns the lineData set above, whose only
                                                                // data set is lineDataSet, so the loop below runs
                                                                // once.
                                                                Intrinsics.checkNotNullExpressionValue(data, "mWeightLineChart.data");
                                                                // Walks every data set read back from the chart and
                                                                // turns its drawn values off.
                                                                for (ILineDataSet dataSet : data.getDataSets()) {
                                                                    dataSet.setDrawValues(false);
                                                                }
                                                                Context colorContext = statsFragment.requireContext();
                                                                // ContextCompat.getColor resolves colorPrimary for
                                                                // the fragment's context. This one colour is then
                                                                // used for the grid of the x-axis and both y-axes.
                                                                int primary = ContextCompat.getColor(colorContext, R.color.colorPrimary);
                                                                LineChart weightChart12 = statsFragment.weightChart;
                                                                if (weightChart12 != null) {
                                                                    XAxis xAxis3 = weightChart12.getXAxis();
                                                                    Intrinsics.checkNotNullExpressionValue(xAxis3, "mWeightLineChart.xAxis");
                                                                    xAxis3.setGridColor(primary);
                                                                    LineChart weightChart13 = statsFragment.weightChart;
                                                                    if (weightChart13 != null) {
                                                                        YAxis axisLeft = weightChart13.getAxisLeft();
                                                                        Intrinsics.checkNotNullExpressionValue(axisLeft, "mWeightLineChart.axisLeft");
                                                                        axisLeft.setGridColor(primary);
                                                                        LineChart weightChart14 = statsFragment.weightChart;
                                                                        if (weightChart14 != null) {
                                                                            YAxis axisRight = weightChart14.getAxisRight();
                                                                            Intrinsics.checkNotNullExpressionValue(axisRight, "mWeightLineChart.axisRight");
                                                                            axisRight.setGridColor(primary);
                                                                            LineChart weightChart15 = statsFragment.weightChart;
                                                                            if (weightChart15 != null) {
                                                                                YAxis axis = weightChart15.getAxisLeft();
                                                                                Intrinsics.checkNotNullExpressionValue(axis, "mWeightLineChart.axisLeft");
                                                                                // The same white text on the left axis, the
                                                                                // x-axis and the legend.
                                                                                axis.setTextColor(Color.WHITE);
                                                                                LineChart weightChart16 = statsFragment.weightChart;
                                                                                if (weightChart16 != null) {
                                                                                    XAxis axis2 = weightChart16.getXAxis();
                                                                                    Intrinsics.checkNotNullExpressionValue(axis2, "mWeightLineChart.xAxis");
                                                                                    axis2.setTextColor(Color.WHITE);
                                                                                    LineChart weightChart17 = statsFragment.weightChart;
                                                                                    if (weightChart17 != null) {
                                                                                        Legend legend = weightChart17.getLegend();
                                                                                        Intrinsics.checkNotNullExpressionValue(legend, "mWeightLineChart.legend");
                                                                                        legend.setTextColor(Color.WHITE);
                                                                                        ViewGroup chartView = statsFragment.weightChart;
                                                                                        if (chartView != null) {
                                                                                            // invalidate asks the view to redraw, so the data
                                                                                            // and all the styling set above are shown.
                                                                                            chartView.invalidate();
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mWeightLineChart");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mUserWeightData");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mWeightChartContainer");
                throw null;
            }
        } else {
            // For an empty list the container is hidden and the chart itself is left untouched,
            // keeping whatever data it last held.
            View weightContainer = this.fragment.weightContainer;
            if (weightContainer != null) {
                weightContainer.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mWeightChartContainer");
                throw null;
            }
        }
    }
}
