/*
 * Shows one row per logged weight, with its date shortened by AppUtils.formatShortDate and its
 * weight followed by its unit. WeightMapObserver replaces the list and then calls
 * notifyDataSetChanged; the adapter never changes the list itself.
 */
package app.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.workout.model.WeightEntry;

import com.seldedex.onepunchman.tracker.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WeightStatsAdapter extends RecyclerView.Adapter<WeightStatsAdapter.WeightStatsViewHolder> {
    /**
     * The logged weights, one row each, set by WeightMapObserver.
     */
    public List<WeightEntry> userWeightStatsList = new ArrayList<>();

    @Override
    public void onBindViewHolder(WeightStatsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position is below getItemCount, which reads the same list, so the lookup stays in range
        // while the list is replaced only together with a notify.
        WeightEntry entry = userWeightStatsList.get(position);
        holder.dateText.setText(AppUtils.formatShortDate(entry.loggedDate));
        // A null unit prints nothing after the space, so "70" with no unit shows as "70 ", while a
        // null weight prints as the text null.
        holder.weightText.setText(entry.weight + " " + (entry.weightMetric == null ? "" : entry.weightMetric));
    }

    @Override
    public WeightStatsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_weight_stats, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new WeightStatsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return userWeightStatsList.size();
    }

    /**
     * Holds the row's date and weight.
     */
    public static final class WeightStatsViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView weightText;

        public WeightStatsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            dateText = view.findViewById(R.id.weight_stats_date);
            weightText = view.findViewById(R.id.weight_stats_value);
        }
    }
}
