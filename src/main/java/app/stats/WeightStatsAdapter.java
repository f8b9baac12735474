package app.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldedex.onepunchman.tracker.R;

import j0.q.c.j;

public final class WeightStatsAdapter extends RecyclerView.e<WeightStatsAdapter.WeightStatsViewHolder> {
    @Override
    public void h(WeightStatsViewHolder holder, int i) {
        j.e(holder, "holder");
        throw new j0.e("An operation is not implemented: " + "not implemented");
    }

    @Override
    public WeightStatsViewHolder j(ViewGroup viewGroup, int i) {
        j.e(viewGroup, "parent");
        // Inflated with attachToRoot false, so the row is returned unattached and the parent
        // supplies only layout parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_weight_stats, viewGroup, false);
        j.d(inflate, "view");
        return new WeightStatsViewHolder(inflate);
    }

    @Override
    public int b() {
        j.k("mUserWeightStatsList");
        throw null;
    }

    /**
     * Keeps no views of its own beyond the inflated row.
     */
    public static final class WeightStatsViewHolder extends RecyclerView.b0 {
        public WeightStatsViewHolder(View view) {
            super(view);
            j.e(view, "itemView");
        }
    }
}
