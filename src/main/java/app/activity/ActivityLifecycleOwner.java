/*
 * Wraps a MainActivity as a LifecycleOwner, so components that take an owner follow that
 * activity's lifecycle rather than one of their own.
 */
package app.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.seldedex.onepunchman.tracker.MainActivity;

public final class ActivityLifecycleOwner implements LifecycleOwner {
    public final MainActivity activity;

    @Override
    public final Lifecycle getLifecycle() {
        // Returns the activity's own lifecycle on every call.
        return activity.getLifecycle();
    }

    public ActivityLifecycleOwner(MainActivity activity) {
        this.activity = activity;
    }
}
