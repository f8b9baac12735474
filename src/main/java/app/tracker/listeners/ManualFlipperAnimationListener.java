/*
 * When the flip animation ends, shows the flipper's rest child and starts the rest flow. The
 * fragment's count runnable runs first, and then its chronometer restarts.
 */
package app.tracker.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.widget.ViewFlipper;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

public final class ManualFlipperAnimationListener implements Animator.AnimatorListener {
    public final ManualTrackingFragment fragment;

    public ManualFlipperAnimationListener(ManualTrackingFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        ViewFlipper flipper = ManualTrackingFragment.getViewBinder(fragment).mtFlipper;
        Intrinsics.checkNotNullExpressionValue(flipper, "mViewBinder.mtFlipper");
        // The rest child is set before counting begins. The runnable-then-chronometer order
        // matches the timer finish callbacks.
        flipper.setDisplayedChild(fragment.restIndex);
        fragment.mCountRunnable.run();
        ManualTrackingFragment.startChronometer(fragment);
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }

}
