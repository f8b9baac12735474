/*
 * Each recognised chip id sets the fragment's labels, icon and bar colour, records the id and
 * reloads the data. The reload uses the fragment's current startOfWeek and endOfWeek, so changing
 * the exercise keeps the same week on screen.
 */
package app.stats;

import com.google.android.material.chip.ChipGroup;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.stats.StatsFragment;

/**
 * Picks the exercise the stats show: its labels, icon and bar colour, then reloads the week.
 */
public final class StatsChipListener implements ChipGroup.OnCheckedChangeListener {
    public final StatsFragment fragment;

    public StatsChipListener(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        // ChipGroup passes View.NO_ID when the selection is cleared, and that value reaches the
        // final branch.
        if (checkedId == R.id.chip_pushup) {
            fragment.setStatsLabels(R.string.stats_total_pushups, R.string.stats_sets, R.drawable.ic_pushups);
            fragment.setBarColor(R.color.pushups_color);
        } else if (checkedId == R.id.chip_situp) {
            fragment.setStatsLabels(R.string.stats_total_situps, R.string.stats_sets, R.drawable.ic_situps);
            fragment.setBarColor(R.color.situps_color);
        } else if (checkedId == R.id.chip_squats) {
            fragment.setStatsLabels(R.string.stats_total_squats, R.string.stats_sets, R.drawable.ic_squats);
            fragment.setBarColor(R.color.squats_color);
        } else if (checkedId == R.id.chip_cardio) {
            // Cardio is counted in sessions rather than sets, so its second label differs.
            fragment.setStatsLabels(R.string.stats_total_cardio, R.string.stats_sessions, R.drawable.ic_running_blk);
            fragment.setBarColor(R.color.cardio_color);
        } else {
            // No chip checked: the stats keep the last exercise.
            return;
        }
        // This assignment and the reload run only for one of the four recognised chips.
        fragment.selectedChipId = checkedId;
        fragment.onWeekChanged(fragment.startOfWeek, fragment.endOfWeek);
    }
}
