/*
 * Takes each new workout list for the thirty-day report and stores it on the fragment. It then
 * reverses the list in place and gives it to the fragment's DaysAdapter before redrawing the grid.
 * checkNotNull fails first if the adapter is not yet set.
 */
package app.report.days;

import com.seldedex.onepunchman.tracker.ui.report.ThirtyDaysReportFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

public final class ReportObserver<T> implements Observer {
    public final ThirtyDaysReportFragment fragment;

    public ReportObserver(ThirtyDaysReportFragment thirtyDaysReportFragment) {
        this.fragment = thirtyDaysReportFragment;
    }

    @Override
    public void onChanged(Object t) {
        List list = (List) t;

        ThirtyDaysReportFragment reportFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        reportFragment.workouts = list;
        DaysAdapter daysAdapter = this.fragment.adapter;
        Intrinsics.checkNotNull(daysAdapter);
        // The reversal works on the very list already stored in fragment.workouts, so that field
        // sees the reversed order too.
        Collections.reverse(list);
        DaysData data = daysAdapter.data;
        data.entries = list;
        daysAdapter.notifyDataSetChanged();
    }
}
