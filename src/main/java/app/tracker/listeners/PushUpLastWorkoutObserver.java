/*
 * Observer for the push-up screen's workout query result. The first list entry becomes the
 * fragment's workoutData, and an empty list logs an error naming the workout timestamp.
 */
package app.tracker.listeners;

import android.util.Log;

import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.tracker.ui.activetracking.PushUpTrackingFragment;

import androidx.lifecycle.Observer;

import java.util.List;

public final class PushUpLastWorkoutObserver<T> implements Observer<T> {
    public final PushUpTrackingFragment fragment;

    public PushUpLastWorkoutObserver(PushUpTrackingFragment cf) {
        fragment = cf;
    }

    public final void onChanged(T value) {
        // The value is assumed to be a List whose first element is a WorkoutActivity. A null value
        // throws at size(), and other types throw ClassCastException.
        List<?> activities = (List<?>)value;
        if (activities.size() > 0) {
            fragment.workoutData =
                (WorkoutActivity) activities.get(0);
        } else {
            // workoutData is left unchanged when the list is empty.
            Log.e(
                fragment.TAG, new StringBuilder("User has not logged workout for ")
                    .append(fragment.workoutTimestamp).toString()
            );
        }
    }
}
