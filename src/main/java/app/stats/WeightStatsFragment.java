package app.stats;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.model.WeightEntry;
import app.tracker.core.data.viewmodel.WeightViewModel;

import com.seldedex.onepunchman.tracker.R;
import com.db.williamchart.view.LineChartView;

import f0.o.b0;
import f0.o.c0_2;

import j0.q.c.j;

import java.util.List;

/**
 * Shows a line chart of logged weights with a list below it. The chart is fed by
 * WeightMapObserver.
 */
public final class WeightStatsFragment extends Fragment {
    public WeightViewModel viewModel;
    public List<? extends WeightEntry> weightData;
    public LineChartView weightChart;

    public RecyclerView recyclerView;
    public WeightStatsAdapter adapter;

    @Override
    public View g0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j.e(layoutInflater, "inflater");

        b0 weightViewModel = new c0_2(this).a(WeightViewModel.class);

        j.d(weightViewModel, "ViewModelProvider(this).\u2026ghtViewModel::class.java)");
        this.viewModel = (WeightViewModel) weightViewModel;
        // Inflate the layout for this fragment
        View inflate = layoutInflater.inflate(R.layout.fragment_weight_stats, viewGroup, false);
        j.d(inflate, "rootView");
        View findViewById = inflate.findViewById(R.id.lineChart);
        j.d(findViewById, "rootView.findViewById(R.id.lineChart)");
        this.weightChart = (LineChartView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.recyclerView);
        j.d(findViewById2, "rootView.findViewById(R.id.recyclerView)");
        this.recyclerView = (RecyclerView) findViewById2;
        this.recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView2 = this.recyclerView;

        // Every null field in this method ends in j.k with its name, then throw null, so the root
        // view is returned only when all of them are set.
        if (recyclerView2 != null) {
            Activity activity = v();

            recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
            WeightStatsAdapter weightStatsAdapter2 = new WeightStatsAdapter();
            this.adapter = weightStatsAdapter2;
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(weightStatsAdapter2);
                LineChartView lineChartView = this.weightChart;
                if (lineChartView != null) {
                    // The colour is turned into a hex string and parsed back. An opaque colour
                    // gives eight digits, e.g. -16777216 gives "ff000000", so parseColor returns
                    // the same int. A hex form that is not six or eight digits makes parseColor
                    // throw. The gradient runs from that colour to 0.
                    lineChartView.setGradientFillColors(new int[]{Color.parseColor("#" + Integer.toHexString((f0.i.c.a.b(E0().getBaseContext(), R.color.color_mclaren_orange)))), 0});
                    b.c.a.a.a chart = this.weightChart;
                    if (chart != null) {
                        chart.getAnimation_2().a = 1000L;
                        // Observe the weight data for changes
                        WeightViewModel weightViewModel2 = this.viewModel;
                        if (weightViewModel2 != null) {
                            // Registered last. WeightMapObserver uses weightChart and throws when
                            // it is null, so the chart is set up before any data arrives.
                            weightViewModel2.mWeightLineData.d(this, new WeightMapObserver<>(this));
                            return inflate;
                        }
                        j.k("mWeightViewModel");
                        throw null;
                    }
                    j.k("mLineWeightChart");
                    throw null;
                }
                j.k("mLineWeightChart");
                throw null;
            }
            j.k("mWeigthRecyclerView");
            throw null;
        }
        j.k("mWeigthRecyclerView");
        throw null;
    }

    @Override
    public void i0() {
        super.i0();
    }
}
