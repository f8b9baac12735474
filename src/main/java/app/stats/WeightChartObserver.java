package app.stats;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.workout.model.WeightEntry;
import app.util.AppUtils;
import app.ui.chart.ChartMarkerView;

import b.g.a.a.c.i;
import b.g.a.a.d.g;
import b.g.a.a.d.h;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.stats.StatsFragment;

import f0.o.t;

import j0.q.c.j;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds the weight line chart each time the list changes. An empty list hides the chart
 * container instead.
 */
public final class WeightChartObserver<T> implements t {
    public final StatsFragment fragment;

    public WeightChartObserver(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object t) {
        List<WeightEntry> it = (List<WeightEntry>) t;
        StatsFragment fragment2 = this.fragment;
        j.d(it, "it");
        // Stored even when empty, then read back below as workoutEntries.
        fragment2.workoutEntries = it;

        // Show the chart only if weight data exists
        if (it.size() > 0) {
            View view = this.fragment.weightContainer;
            // Every null field read below ends in j.k with that field's name, then throw null. So
            // the method never returns normally when the container, the stored list or weightChart
            // is null.
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                StatsFragment statsFragment = this.fragment;
                Iterable<? extends WeightEntry> iterable = statsFragment.workoutEntries;
                if (iterable != null) {
                    ArrayList<b.g.a.a.d.f> arrayList = new ArrayList<>();
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    // Point x values are list positions 0, 1, 2 and so on, in list order.
                    int index = 0;
                    for (WeightEntry weightEntity : iterable) {
                        int nextIndex = index + 1;
                        // index starts at 0 and only grows, so this branch is taken only after
                        // more than Integer.MAX_VALUE entries, when index wraps negative.
                        if (index >= 0) {
                            String str = weightEntity.weight;
                            j.d(str, "weightEntity.userWeight");
                            // Weights are stored as strings. A non-numeric value throws
                            // NumberFormatException and a null one throws NullPointerException,
                            // stopping the whole chart update.
                            float parseFloat = Float.parseFloat(str);
                            arrayList.add(new b.g.a.a.d.f((float) index, parseFloat));
                            String str2 = weightEntity.loggedDate;
                            j.d(str2, "weightEntity.loggedDate");
                            // Labels are added in step with the points, so label i belongs to
                            // point i. Example: weights "70.5" and "71" give points (0, 70.5) and
                            // (1, 71) plus two short dates.
                            arrayList2.add(AppUtils.formatShortDate(str2));
                            index = nextIndex;
                        } else {
                            j0.n.f.r();
                            throw null;
                        }
                    }
                    // A single data set holds every point, with an empty label.
                    b.g.a.a.d.h lineDataSet = new b.g.a.a.d.h(arrayList, "");
                    // Created if null, then cleared so it holds exactly the one value added next.
                    if (lineDataSet.a_4 == null) {
                        lineDataSet.a_4 = new ArrayList<>();
                    }
                    lineDataSet.a_4.clear();
                    lineDataSet.a_4.add(-16711936);
                    // Set before the data set is wrapped, together with the LEFT and CUBIC_BEZIER
                    // settings.
                    lineDataSet.j_2 = false;
                    lineDataSet.d = b.g.a.a.c.j.a.LEFT;
                    lineDataSet.A = h.a.CUBIC_BEZIER;
                    b.g.a.a.g.b.e[] dataSets = {lineDataSet};
                    // The chart data wraps only this one data set.
                    g lineData = new g(dataSets);
                    b.g.a.a.b.b_2 weightChart = statsFragment.weightChart;
                    if (weightChart != null) {
                        // setData comes first, because the steps after it read the data and axes
                        // back from the chart.
                        weightChart.setData(lineData);
                        b.g.a.a.b.b_2 weightChart2 = statsFragment.weightChart;
                        if (weightChart2 != null) {
                            b.g.a.a.c.a xAxis = weightChart2.getXAxis();
                            j.d(xAxis, "mWeightLineChart.xAxis");
                            // The formatter gets the date labels gathered above, in the same order
                            // as the points.
                            b.g.a.a.e.d formatter = new b.g.a.a.e.d(arrayList2);
                            xAxis.e = formatter;
                            b.g.a.a.b.b_2 weightChart3 = statsFragment.weightChart;
                            if (weightChart3 != null) {
                                i xAxis2 = weightChart3.getXAxis();
                                j.d(xAxis2, "mWeightLineChart.xAxis");
                                // Places the x-axis at BOTTOM.
                                xAxis2.B = i.a.BOTTOM;
                                b.g.a.a.b.b_2 weightChart4 = statsFragment.weightChart;
                                if (weightChart4 != null) {
                                    Context context = statsFragment.F0();
                                    j.d(context, "requireContext()");
                                    // A new marker view is inflated from marker_mp_chart on every
                                    // update.
                                    ChartMarkerView chartMarkerView = new ChartMarkerView(context, R.layout.marker_mp_chart);
                                    weightChart4.setMarker(chartMarkerView);
                                    b.g.a.a.b.b_2 weightChart5 = statsFragment.weightChart;
                                    if (weightChart5 != null) {
                                        weightChart5.setHighlightPerTapEnabled(true);
                                        b.g.a.a.b.a weightChart6 = statsFragment.weightChart;
                                        if (weightChart6 != null) {
                                            weightChart6.setPinchZoom(false);
                                            b.g.a.a.b.a weightChart7 = statsFragment.weightChart;
                                            if (weightChart7 != null) {
                                                weightChart7.setDoubleTapToZoomEnabled(false);
                                                b.g.a.a.b.a weightChart8 = statsFragment.weightChart;
                                                if (weightChart8 != null) {
                                                    // Three flags on the right axis are cleared, and the
                                                    // left axis keeps its settings.
                                                    weightChart8.getAxisRight().p = false;
                                                    b.g.a.a.b.a weightChart9 = statsFragment.weightChart;
                                                    if (weightChart9 != null) {
                                                        weightChart9.getAxisRight().r = false;
                                                        b.g.a.a.b.a weightChart10 = statsFragment.weightChart;
                                                        if (weightChart10 != null) {
                                                            weightChart10.getAxisRight().q = false;
                                                            b.g.a.a.b.b_2 weightChart11 = statsFragment.weightChart;
                                                            if (weightChart11 != null) {
                                                                b.g.a.a.d.d data = (g) weightChart11.getData();
                                                                j.d(data, "mWeightLineChart.data");
                                                                // Walks every data set read back from the chart and
                                                                // calls a(false) on each.
                                                                for (Iterator iterator = data.i.iterator(); iterator.hasNext(); ) {
                                                                    b.g.a.a.g.b.d drawYValues = (b.g.a.a.g.b.d) iterator.next();
                                                                    drawYValues.a(false);
                                                                }
                                                                Context colorContext = statsFragment.F0();
                                                                // One colour from colorPrimary is written to the x,
                                                                // left and right axes below.
                                                                int primary = f0.i.c.a.b(colorContext, R.color.colorPrimary);
                                                                b.g.a.a.b.b_2 weightChart12 = statsFragment.weightChart;
                                                                if (weightChart12 != null) {
                                                                    b.g.a.a.c.a xAxis3 = weightChart12.getXAxis();
                                                                    j.d(xAxis3, "mWeightLineChart.xAxis");
                                                                    xAxis3.f_3 = primary;
                                                                    b.g.a.a.b.a weightChart13 = statsFragment.weightChart;
                                                                    if (weightChart13 != null) {
                                                                        b.g.a.a.c.a axisLeft = weightChart13.getAxisLeft();
                                                                        j.d(axisLeft, "mWeightLineChart.axisLeft");
                                                                        axisLeft.f_3 = primary;
                                                                        b.g.a.a.b.a weightChart14 = statsFragment.weightChart;
                                                                        if (weightChart14 != null) {
                                                                            b.g.a.a.c.a axisRight = weightChart14.getAxisRight();
                                                                            j.d(axisRight, "mWeightLineChart.axisRight");
                                                                            axisRight.f_3 = primary;
                                                                            b.g.a.a.b.a weightChart15 = statsFragment.weightChart;
                                                                            if (weightChart15 != null) {
                                                                                b.g.a.a.c.b_2 axis = weightChart15.getAxisLeft();
                                                                                j.d(axis, "mWeightLineChart.axisLeft");
                                                                                // The same value, -1, goes into d_4 on the left
                                                                                // axis, the x-axis and the legend.
                                                                                axis.d_4 = -1;
                                                                                b.g.a.a.b.b_2 weightChart16 = statsFragment.weightChart;
                                                                                if (weightChart16 != null) {
                                                                                    b.g.a.a.c.b_2 axis2 = weightChart16.getXAxis();
                                                                                    j.d(axis2, "mWeightLineChart.xAxis");
                                                                                    axis2.d_4 = -1;
                                                                                    b.g.a.a.b.b_2 weightChart17 = statsFragment.weightChart;
                                                                                    if (weightChart17 != null) {
                                                                                        b.g.a.a.c.b_2 legend = weightChart17.getLegend();
                                                                                        j.d(legend, "mWeightLineChart.legend");
                                                                                        legend.d_4 = -1;
                                                                                        ViewGroup chartView = statsFragment.weightChart;
                                                                                        if (chartView != null) {
                                                                                            // This is the last step, so the redraw reflects
                                                                                            // every setting made above.
                                                                                            chartView.invalidate();
                                                                                        } else {
                                                                                            j.k("mWeightLineChart");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        j.k("mWeightLineChart");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    j.k("mWeightLineChart");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                j.k("mWeightLineChart");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            j.k("mWeightLineChart");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        j.k("mWeightLineChart");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    j.k("mWeightLineChart");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                j.k("mWeightLineChart");
                                                                throw null;
                                                            }
                                                        } else {
                                                            j.k("mWeightLineChart");
                                                            throw null;
                                                        }
                                                    } else {
                                                        j.k("mWeightLineChart");
                                                        throw null;
                                                    }
                                                } else {
                                                    j.k("mWeightLineChart");
                                                    throw null;
                                                }
                                            } else {
                                                j.k("mWeightLineChart");
                                                throw null;
                                            }
                                        } else {
                                            j.k("mWeightLineChart");
                                            throw null;
                                        }
                                    } else {
                                        j.k("mWeightLineChart");
                                        throw null;
                                    }
                                } else {
                                    j.k("mWeightLineChart");
                                    throw null;
                                }
                            } else {
                                j.k("mWeightLineChart");
                                throw null;
                            }
                        } else {
                            j.k("mWeightLineChart");
                            throw null;
                        }
                    } else {
                        j.k("mWeightLineChart");
                        throw null;
                    }
                } else {
                    j.k("mUserWeightData");
                    throw null;
                }
            } else {
                j.k("mWeightChartContainer");
                throw null;
            }
        } else {
            // Empty list: only the container is hidden, and the chart keeps whatever data it had.
            View view2 = this.fragment.weightContainer;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            } else {
                j.k("mWeightChartContainer");
                throw null;
            }
        }
    }
}
