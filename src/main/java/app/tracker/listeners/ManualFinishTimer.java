/*
 * Rest timer for the manual tracking screen that ignores ticks. When it finishes, it runs the
 * fragment's count runnable and then restarts its chronometer.
 */
package app.tracker.listeners;

import android.os.CountDownTimer;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

public final class ManualFinishTimer extends CountDownTimer {
    public final ManualTrackingFragment fragment;

    public ManualFinishTimer(ManualTrackingFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.mCountRunnable.run();
        ManualTrackingFragment.startChronometer(fragment);
    }

    @Override
    public void onTick(long millis) {}
}
