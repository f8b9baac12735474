/*
 * Click handler that starts the countdown fragment's CountDownTimer.
 */
package app.tracker.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;
import android.view.View;

import com.seldedex.onepunchman.tracker.ui.activetracking.CountDownFragment;

public final class TimerStartClickListener implements View.OnClickListener {
    public final CountDownFragment fragment;

    public TimerStartClickListener(CountDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CountDownFragment countDownFragment = fragment;
        // The timer is read at click time, so it must be assigned before the first click. If it is
        // null, UninitializedPropertyAccessException naming mTimer is thrown.
        CountDownTimer countDownTimer = countDownFragment.timer;
        if (countDownTimer != null) {
            countDownTimer.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTimer");
            throw null;
        }
    }
}
