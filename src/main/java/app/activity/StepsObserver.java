package app.activity;

import android.util.Log;

import app.text.TextHelper;

import com.seldedex.onepunchman.tracker.MainActivity;

import f0.o.t;

public final class StepsObserver<T> implements t {
    public final MainActivity activity;

    @Override
    public void a(Object value) {
        // Each emission must be a Long; it replaces lastStepLogTime, and the log reads that field
        // back.
        Long it = (Long) value;
        final MainActivity activity = this.activity;
        j0.q.c.j.d(it, "it");
        activity.lastStepLogTime = it;
        Log.d(this.activity.logTag, TextHelper.newBuilder("ckay ").append(this.activity.lastStepLogTime).toString());
    }

    public StepsObserver(MainActivity activity) {
        this.activity = activity;
    }
}
