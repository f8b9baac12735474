package app.billing.databinding;

import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import params.com.stepview.StatusViewScroller;

/**
 * Keeps the timer, action button, animation and two status texts. The root, mtCounterContainer and
 * setStatusScroller are not stored.
 */
public final class ChronometerBinding {
    public final Chronometer chronometerTimer;

    public final ExtendedFloatingActionButton fabPause;

    public final LottieAnimationView lottieTracking;

    public final TextCyberPunk mtWorkoutCount;

    public final TextCyberPunk mtWorkoutLabel;

    public ChronometerBinding(RelativeLayout rootLayout,
                              Chronometer chronometerTimer,
                              ExtendedFloatingActionButton fabPause,
                              LottieAnimationView lottieTracking,
                              LinearLayout mtCounterContainer,
                              TextCyberPunk mtWorkoutCount,
                              TextCyberPunk mtWorkoutLabel,
                              StatusViewScroller setStatusScroller) {
        this.chronometerTimer = chronometerTimer;
        this.fabPause = fabPause;
        this.lottieTracking = lottieTracking;
        // mtWorkoutCount and mtWorkoutLabel share a type, so swapping the
        // arguments swaps the labels.
        this.mtWorkoutCount = mtWorkoutCount;
        this.mtWorkoutLabel = mtWorkoutLabel;
    }
}
