package app.activity;

import com.seldedex.onepunchman.tracker.MainActivity;

public final class ActivityLifecycleOwner implements f0.o.m {
    public final MainActivity activity;

    @Override
    public final f0.o.h a() {
        // Returns the activity's own i field directly on every call.
        return activity.i;
    }

    public ActivityLifecycleOwner(MainActivity activity) {
        this.activity = activity;
    }
}
