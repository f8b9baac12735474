package app.journal.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.tracker.ui.journal.JournalFragment;

import f0.o.t;
import f0.u.b.w;

import j0.q.c.j;

import java.util.Collections;
import java.util.List;

/**
 * Observes the workout list, keeps it on the fragment and hands it to the adapter. An empty list
 * passes 0 to applyVisibility and a non-empty one passes 8.
 */
public final class JournalListObserver<T> implements t<List<? extends WorkoutActivity>> {
    public final JournalFragment journalFragment;

    public JournalListObserver(JournalFragment journalFragment) {
        this.journalFragment = journalFragment;
    }

    @Override
    public final void a(List<? extends WorkoutActivity> list) {
        List<? extends WorkoutActivity> it = list;
        JournalFragment journalFragment = this.journalFragment;
        j.d(it, "it");
        journalFragment.workouts = it;
        // For an empty list the differ below is skipped and the method returns early, so the
        // differ's stored lists stay as they were.
        if (!(!it.isEmpty())) {
            RecyclerView.e adapter = this.journalFragment.adapter;
            j.c(adapter);
            adapter.a_4.b();
            JournalFragment.applyVisibility(this.journalFragment, 0);
            return;
        }
        w listAdapter = this.journalFragment.adapter;
        j.c(listAdapter);
        // Hand the new list to the adapter's differ: set it directly the first time, diff it in the background otherwise
        f0.u.b.e differ = listAdapter.d;
        // The generation goes up on every non-empty call, even when the same list instance comes
        // back and nothing is submitted.
        int generation = ++differ.g;
        List previousList = differ.e;
        if (it != previousList) {
            List previousReadOnlyList = differ.f;
            if (previousList == null) {
                differ.e = it;
                differ.f = Collections.unmodifiableList(it);
                differ.a.c(0, it.size());
                differ.a(previousReadOnlyList, null);
            } else {
                differ.b.a.execute(new f0.u.b.d(differ, previousList, it, generation, null));
            }
        }
        JournalFragment.applyVisibility(this.journalFragment, 8);
    }
}
