/*
 * Opens the day view for a selected workout: when the selection listener fires, the workout's date
 * goes into a bundle under "paramWorkoutDate", and the fragment's navigation controller follows
 * the journal-to-day action with that bundle.
 */
package app.journal.ui;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import app.workout.model.WorkoutActivity;
import app.ui.listener.SelectionListener;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.journal.JournalFragment;

import kotlin.Pair;

public final class JournalDayNavigator implements SelectionListener {
    public final JournalFragment journalFragment;

    public JournalDayNavigator(JournalFragment journalFragment) {
        this.journalFragment = journalFragment;
    }

    @Override
    public final void onSelected(WorkoutActivity workoutActivity) {
        Bundle bundleOf = BundleKt.bundleOf(
            new Pair[]{
                new Pair<>(
                    "paramWorkoutDate",
                    workoutActivity.workoutDate
                )
            }
        );
        // Passing null navigation options keeps the action's own defaults.
        NavHostFragment.findNavController(this.journalFragment).navigate(R.id.action_journalFragment_to_journalDayFragment, bundleOf, null);
    }
}
