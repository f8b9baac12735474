/*
 * Builds the weight statistics screen. onCreateView gets a WeightViewModel scoped to this
 * fragment, inflates the layout, binds the line chart and the list, and attaches a new
 * WeightStatsAdapter. It then styles the chart and, last, starts observing the view model's
 * weights with a WeightMapObserver. The adapter and chart must be in place before that observer is
 * registered, because each update writes into both.
 */
package app.stats;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.model.WeightEntry;
import app.bmi.viewmodel.WeightViewModel;

import com.seldedex.onepunchman.tracker.R;
import com.db.williamchart.view.AxisChartView;
import com.db.williamchart.view.LineChartView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WeightStatsFragment extends Fragment {
    public WeightViewModel viewModel;
    /**
     * Latest weight list, written by WeightMapObserver; null until the first update.
     */
    public List<? extends WeightEntry> weightData;
    public LineChartView weightChart;

    public RecyclerView recyclerView;
    /**
     * Created in onCreateView; WeightMapObserver replaces its list on each update.
     */
    public WeightStatsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // comes back across configuration changes.
        ViewModel weightViewModel = new ViewModelProvider(this).get(WeightViewModel.class);

        Intrinsics.checkNotNullExpressionValue(weightViewModel, "ViewModelProvider(this).\u2026ghtViewModel::class.java)");
        this.viewModel = (WeightViewModel) weightViewModel;
        // Inflate the layout for this fragment
        View rootView = layoutInflater.inflate(R.layout.fragment_weight_stats, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        View chartView = rootView.findViewById(R.id.lineChart);
        Intrinsics.checkNotNullExpressionValue(chartView, "rootView.findViewById(R.id.lineChart)");
        this.weightChart = (LineChartView) chartView;
        View listView = rootView.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(listView, "rootView.findViewById(R.id.recyclerView)");
        this.recyclerView = (RecyclerView) listView;
        // A fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip laying itself out again.
        this.recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView2 = this.recyclerView;

        // Every null field in this method ends in throwUninitializedPropertyAccessException with its name, then throw null, so the root
        // view is returned only when all of them are set.
        if (recyclerView2 != null) {
            Activity activity = getActivity();

            // A LinearLayoutManager with the activity as context lays the rows out as a vertical
            // list.
            recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
            WeightStatsAdapter weightStatsAdapter = new WeightStatsAdapter();
            this.adapter = weightStatsAdapter;
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(weightStatsAdapter);
                LineChartView lineChartView = this.weightChart;
                if (lineChartView != null) {
                    // The colour resource is written as a "#" hex string and parsed back. It is
                    // then paired with 0, the fully transparent colour int, as the two gradient
                    // fill colours under the line.
                    lineChartView.setGradientFillColors(new int[]{Color.parseColor("#" + Integer.toHexString((ContextCompat.getColor(requireActivity().getBaseContext(), R.color.color_mclaren_orange)))), 0});
                    AxisChartView chart = this.weightChart;
                    if (chart != null) {
                        // Each animate call made by WeightMapObserver runs for 1000 milliseconds.
                        chart.getAnimation().setDuration(1000L);
                        // Observe the weight data for changes
                        WeightViewModel weightViewModel2 = this.viewModel;
                        if (weightViewModel2 != null) {
                            // The fragment itself is the lifecycle owner, so updates arrive while
                            // it is at least started and stop when it is destroyed.
                            weightViewModel2.weights.observe(this, new WeightMapObserver<>(this));
                            return rootView;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mWeightViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLineWeightChart");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLineWeightChart");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mWeigthRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mWeigthRecyclerView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
