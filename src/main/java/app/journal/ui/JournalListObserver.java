package app.journal.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.tracker.ui.journal.JournalFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Observes the workout list, keeps it on the fragment and hands it to the adapter. An empty list
 * passes View.VISIBLE to applyVisibility and a non-empty one passes View.GONE.
 */
public final class JournalListObserver<T> implements Observer<List<WorkoutActivity>> {
    public final JournalFragment journalFragment;

    public JournalListObserver(JournalFragment journalFragment) {
        this.journalFragment = journalFragment;
    }

    @Override
    public final void onChanged(List<WorkoutActivity> list) {
        List<WorkoutActivity> it = list;
        JournalFragment journalFragment = this.journalFragment;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        journalFragment.workouts = it;
        // For an empty list the differ below is skipped and the method returns early, so the
        // differ's stored lists stay as they were.
        if (!(!it.isEmpty())) {
            RecyclerView.Adapter adapter = this.journalFragment.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
            this.journalFragment.applyVisibility(View.VISIBLE);
            return;
        }
        JournalAdapter listAdapter = this.journalFragment.adapter;
        Intrinsics.checkNotNull(listAdapter);
        // Hand the new list to the adapter's differ: set it directly the first time, diff it in the background otherwise
        listAdapter.submitList(it);
        this.journalFragment.applyVisibility(View.GONE);
    }
}
