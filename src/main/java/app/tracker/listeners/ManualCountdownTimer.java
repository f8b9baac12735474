/*
 * Drives the rest countdown on the manual tracking screen. Each tick works out the whole units
 * left, picks a spoken cue or a sound by time range, and then updates the rest progress bar and
 * seconds label through the view binding. The SoundPool and sound ids come from the static fields
 * of SoundLibrary. When the countdown ends it runs the fragment's count runnable and then restarts
 * its chronometer.
 */
package app.tracker.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.media.SoundPool;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.billing.databinding.AdBinding;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

public final class ManualCountdownTimer extends CountDownTimer {
    public final ManualTrackingFragment fragment;

    public ManualCountdownTimer(ManualTrackingFragment fragment, long millisInFuture,
                                long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Runs the count step before restarting the chronometer, the same order the other finish
        // paths use.
        fragment.mCountRunnable.run();
        ManualTrackingFragment.startChronometer(fragment);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ManualTrackingFragment mf = fragment;
        // Whole units left, truncated: with tickIntervalMs at 1000, 4500 ms gives 4.
        // tickIntervalMs must be nonzero, or this long division throws ArithmeticException.
        long second = millisUntilFinished / mf.tickIntervalMs;
        // Ticks from 4001 to 5000 ms, or from 6000 ms up, match no branch and only update the
        // display below.
        if (millisUntilFinished >= 5001 && millisUntilFinished <= 5999)
        {
            // Between 5 and 6 seconds left: stop the sound and show the get-ready text
            SoundLibrary sl = SoundLibrary.instance;
            SoundPool sp = SoundLibrary.soundPool;
            if (sp != null)
                sp.stop(SoundLibrary.stopSoundId);
            mf = this.fragment;
            String readyString = mf.getReadyIn;
            if (readyString != null) {
                mf.speak(readyString);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("getReadyString");
                throw null;
            }
        } else if (millisUntilFinished >= 1000 && millisUntilFinished <= 4000) {
            // Show the remaining seconds 4, 3, 2, 1
            fragment.speak(String.valueOf(second));
        } else if (millisUntilFinished < mf.tickIntervalMs) {
            // A last tick under one interval, such as 600 ms with a 1000 ms interval, plays the
            // play sound at full volume with priority 0, no loop and normal rate. Nothing plays if
            // the pool is null.
            SoundLibrary sl = SoundLibrary.instance;
            SoundPool sp = SoundLibrary.soundPool;
            if (sp != null)
                sp.play(SoundLibrary.playSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
        }

        // Progress is the units left times 3.33, truncated: 30 gives 99 (from 99.9) and 4 gives
        // 13.
        int progress = (int) ((double) second * 3.33D);
        AdBinding mViewBinder = ManualTrackingFragment.getViewBinder(fragment);
        mViewBinder.flipperBreak.restBreakTimer.setProgress(progress);
        TextView tv = ManualTrackingFragment.getViewBinder(fragment).flipperBreak.restCountdown;
        Intrinsics.checkNotNullExpressionValue(tv, "mViewBinder.flipperBreak.restCountdown");
        tv.setText(String.valueOf((int) second));
    }
}
