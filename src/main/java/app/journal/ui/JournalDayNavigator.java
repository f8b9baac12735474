package app.journal.ui;

import android.os.Bundle;

import app.workout.model.WorkoutActivity;
import app.ui.listener.SelectionListener;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.journal.JournalFragment;

/**
 * Opens the day screen for a tapped workout, passing that workout's date.
 */
public final class JournalDayNavigator implements SelectionListener {
    public final JournalFragment journalFragment;

    public JournalDayNavigator(JournalFragment journalFragment) {
        this.journalFragment = journalFragment;
    }

    @Override
    public final void onSelected(WorkoutActivity workoutActivity) {
        // The date goes under the key paramWorkoutDate, so the receiving screen must read that
        // exact key.
        Bundle bundleOf = f0.i.b.f.d(
            new j0.f[]{
                new j0.f<>(
                    "paramWorkoutDate",
                    workoutActivity.workoutDate
                )
            }
        );
        f0.i.b.f.u(this.journalFragment).g(R.id.action_journalFragment_to_journalDayFragment, bundleOf, null);
    }
}
