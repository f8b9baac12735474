package app.stats;

import com.seldedex.onepunchman.tracker.ui.stats.StatsFragment;

import f0.o.t;

import j0.q.c.j;

import java.util.List;

public final class StatsObserver<T> implements t {

    public final StatsFragment fragment;

    public StatsObserver(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object t) {
        List list = (List) t;
        StatsFragment statsFragment = this.fragment;
        j.d(list, "it");
        // The same list object goes to updateTotals, with no filtering or sorting here.
        StatsFragment.updateTotals(statsFragment, list);
    }
}
