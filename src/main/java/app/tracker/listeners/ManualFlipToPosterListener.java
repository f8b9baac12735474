/*
 * When the flip animation ends, switches the manual tracking flipper to the poster child. It then
 * fills the poster with the total reps and the elapsed workout time, formatted from the fragment's
 * elapsed milliseconds. Cancel, repeat and start events do nothing.
 */
package app.tracker.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.billing.databinding.AdBinding;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalTime;

public final class ManualFlipToPosterListener implements Animator.AnimatorListener {
    public final ManualTrackingFragment fragment;

    public ManualFlipToPosterListener(ManualTrackingFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        ManualTrackingFragment trackingFragment = fragment;
        Log.d(trackingFragment.TAG, "flipToPoster begin");
        AdBinding viewBinding = trackingFragment.viewBinder;
        // Later lines read trackingFragment.viewBinder directly and rely on this null check.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinder");
            throw null;
        }

        ViewFlipper flipper = viewBinding.mtFlipper;
        Intrinsics.checkNotNullExpressionValue(flipper, "mViewBinder.mtFlipper");
        // ViewAnimator wraps an index past the last child to the first child, and a negative index
        // to the last child.
        flipper.setDisplayedChild(trackingFragment.posterIndex);

        // INVISIBLE hides the container but keeps its layout space, so the rest of the poster does
        // not shift.
        trackingFragment.viewBinder.flipperPoster.opmSign.containerAppDevName.setVisibility(View.INVISIBLE);

        // Limits the Lottie poster animation to its first half, from progress 0 to 0.5.
        trackingFragment.viewBinder.flipperPoster.mtPosterLottie.setMinAndMaxProgress(0.0F, 0.5F);

        TextView tv = trackingFragment.viewBinder.flipperPoster.mtPosterWorkCount;
        Intrinsics.checkNotNullExpressionValue(tv, "mViewBinder.flipperPoster.mtPosterWorkCount");
        tv.setText(String.valueOf(trackingFragment.totalReps));

        TextView countdownLabel = trackingFragment.viewBinder.flipperPoster.mtCountdownTime;
        Intrinsics.checkNotNullExpressionValue(countdownLabel, "mViewBinder.flipperPoster.mtCountdownTime");
        // Elapsed workout time. Its hour, minute and second feed the display below.
        Duration duration = Duration.ofMillis(trackingFragment.elapsedDuration);
        // ofNanoOfDay accepts only 0 up to one nanosecond under a day, so a negative elapsed time
        // or one of 24 hours or more throws DateTimeException.
        LocalTime time = LocalTime.ofNanoOfDay(duration.toNanos());

        Intrinsics.checkNotNullExpressionValue(time, "LocalTime.ofNanoOfDay(Du\u2026ElapsedTime()).toNanos())");
        // Shown as "h:m:s", "m:s" or "00:s"
        String timeStr;
        // Parts are not zero-padded. 1 h 5 min 7 s gives "1:5:7"; 3 min 9 s gives "3:9"; 42 s gives
        // "00:42".
        int hour = time.getHour();
        // When hours are present, minutes are printed even when zero, so 1 h 0 min 7 s gives
        // "1:0:7".
        if (hour != 0) {
            timeStr = String.valueOf(time.getHour()) + ":" +
                String.valueOf(time.getMinute()) + ":";
        } else {
            int minute = time.getMinute();
            // With zero hours and zero minutes the minute part is written as "00:". Seconds stay
            // unpadded, so 5 s gives "00:5".
            if (minute == 0)
                timeStr = "00:";
            else
                timeStr = String.valueOf(time.getMinute()) + ":";
        }
        timeStr += String.valueOf(time.getSecond());
        countdownLabel.setText(timeStr);

        Log.d(trackingFragment.TAG, "flipToPoster ends");
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }
}
