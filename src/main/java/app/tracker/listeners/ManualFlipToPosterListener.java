package app.tracker.listeners;

import android.animation.Animator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.billing.databinding.AdBinding;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

public final class ManualFlipToPosterListener implements Animator.AnimatorListener {
    public final ManualTrackingFragment fragment;

    public ManualFlipToPosterListener(ManualTrackingFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationCancel(Animator p0) {
    }

    /**
     * Fills the poster after the flip animation ends. The cancel, repeat and start callbacks do
     * nothing.
     */
    public void onAnimationEnd(Animator p0) {
        ManualTrackingFragment mtf = fragment;
        Log.d(mtf.tag, "flipToPoster begin");
        AdBinding viewBinding = mtf.viewBinder;
        // Later lines read mtf.viewBinder directly and rely on this null check.
        if (viewBinding == null) {
            j0.q.c.j.k("mViewBinder");
            throw null;
        }

        ViewFlipper flipper = viewBinding.flipper;
        j0.q.c.j.d(flipper, "mViewBinder.mtFlipper");
        flipper.setDisplayedChild(mtf.posterIndex);

        mtf.viewBinder.actionSection.posterSign.containerAppDevName.setVisibility(View.INVISIBLE);

        mtf.viewBinder.actionSection.posterIllustration.animationView.r(0.0F, 0.5F);

        TextView tv = mtf.viewBinder.actionSection.posterWorkCount;
        j0.q.c.j.d(tv, "mViewBinder.flipperPoster.mtPosterWorkCount");
        tv.setText(String.valueOf(mtf.workCount));

        TextView tv2 = mtf.viewBinder.actionSection.countdownTime;
        j0.q.c.j.d(tv2, "mViewBinder.flipperPoster.mtCountdownTime");
        // Elapsed time since startTime. Its h, i and j fields feed the display below.
        l0.a.a.d duration = l0.a.a.d.e(mtf.startTime);
        l0.a.a.h time = l0.a.a.h.z(b.i.a.f.T(b.i.a.f.U(duration.h, 1000000000), duration.i));

        j0.q.c.j.d(time, "LocalTime.ofNanoOfDay(Du\u2026ElapsedTime()).toNanos())");
        // Shown as "h:m:s", "m:s" or "00:s"
        String timeStr;
        // Parts are not zero-padded. h=1, i=5, j=7 gives "1:5:7"; h=0, i=3, j=9 gives "3:9"; h=0,
        // i=0, j=42 gives "00:42".
        byte hour = time.h;
        if (hour != 0) {
            timeStr = String.valueOf(time.h) + ":" +
                String.valueOf(time.i) + ":";
        } else {
            byte minute = time.i;
            if (minute == 0)
                timeStr = "00:";
            else
                timeStr = String.valueOf(time.i) + ":";
        }
        timeStr += String.valueOf(time.j);
        tv2.setText(timeStr);

        Log.d(mtf.tag, "flipToPoster ends");
    }

    public void onAnimationRepeat(Animator p0) {
    }

    public void onAnimationStart(Animator p0) {
    }
}
