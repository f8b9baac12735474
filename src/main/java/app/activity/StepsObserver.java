/*
 * Copies each emitted Long into the activity's lastStepLogTime and logs it; a null emission fails
 * the Kotlin not-null check and throws instead of being stored.
 */
package app.activity;

import android.util.Log;

import app.text.TextHelper;

import com.seldedex.onepunchman.tracker.MainActivity;

import androidx.lifecycle.Observer;

public final class StepsObserver<T> implements Observer {
    public final MainActivity activity;

    @Override
    public void onChanged(Object value) {
        Long it = (Long) value;
        final MainActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        activity.lastStepLogTime = it;
        // The log reads the field back, so it shows the value just stored.
        Log.d(this.activity.logTag, TextHelper.newBuilder("ckay ").append(this.activity.lastStepLogTime).toString());
    }

    public StepsObserver(MainActivity activity) {
        this.activity = activity;
    }
}
