/*
 * Hands each new list from the observed LiveData to StatsFragment.updateTotals. A null list makes
 * checkNotNullExpressionValue throw before the fragment is touched.
 */
package app.stats;

import com.seldedex.onepunchman.tracker.ui.stats.StatsFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StatsObserver<T> implements Observer {

    public final StatsFragment fragment;

    public StatsObserver(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        List list = (List) t;
        StatsFragment statsFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        statsFragment.updateTotals(list);
    }
}
