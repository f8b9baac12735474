package app.ui.listener;

import app.workout.model.WorkoutActivity;

/**
 * A listener that receives the user's
 * selected workout activity.
 *
 */
public interface SelectionListener {

    /**
     * Implementations receive the picked model; the final on the parameter does not bind
     * implementations.
     */
    void onSelected(final WorkoutActivity model);

}
