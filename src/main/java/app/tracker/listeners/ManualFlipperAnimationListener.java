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

    public void onAnimationCancel(Animator p0) {
    }

    /**
     * Shows the rest child, then runs finishAction before the summary, the same order as the
     * timers.
     */
    public void onAnimationEnd(Animator p0) {
        ViewFlipper flipper = ManualTrackingFragment.getViewBinder(fragment).mtFlipper;
        Intrinsics.checkNotNullExpressionValue(flipper, "mViewBinder.mtFlipper");
        flipper.setDisplayedChild(fragment.restIndex);
        fragment.mCountRunnable.run();
        ManualTrackingFragment.startChronometer(fragment);
    }

    public void onAnimationRepeat(Animator p0) {
    }

    public void onAnimationStart(Animator p0) {
    }

}
