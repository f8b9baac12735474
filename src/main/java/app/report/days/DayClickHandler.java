/*
 * Turns a tap on a day in the thirty-day report into navigation. For the selected workout it takes
 * the report fragment's host activity and the workout's date. It then hands both, with the tapped
 * view and the report-to-journal-day action id, to AdManager.navigateToDate.
 */
package app.report.days;

import android.view.View;

import app.workout.model.WorkoutActivity;
import app.billing.AdManager;
import app.ui.listener.SelectionListener;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.ThirtyDaysReportFragment;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DayClickHandler implements SelectionListener {
    public final ThirtyDaysReportFragment fragment;
    public final View view;

    public DayClickHandler(ThirtyDaysReportFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onSelected(WorkoutActivity workout) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so a tap
        // that arrives late fails here before any navigation starts.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        String workoutDate = workout.workoutDate;
        Intrinsics.checkNotNullExpressionValue(workoutDate, "it.workout_date");
        AdManager.navigateToDate(activity, workoutDate, this.view, R.id.action_thirtyDaysReportFragment_to_journalDayFragment);
    }
}
