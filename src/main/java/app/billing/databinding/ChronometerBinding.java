package app.billing.databinding;

import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import params.com.stepview.StatusViewScroller;

/**
 * Keeps the timer, action button, animation and two status texts. The root, statusSection and
 * statusView are not stored.
 */
public final class ChronometerBinding {
    public final Chronometer timer;

    public final ExtendedFloatingActionButton actionButton;

    public final LottieAnimationView animation;

    public final TextCyberPunk label1;

    public final TextCyberPunk label2;

    public ChronometerBinding(RelativeLayout rootLayout,
                              Chronometer timer,
                              ExtendedFloatingActionButton actionButton,
                              LottieAnimationView animation,
                              LinearLayout statusSection,
                              TextCyberPunk statusTextOne,
                              TextCyberPunk statusTextTwo,
                              StatusViewScroller statusView) {
        this.timer = timer;
        this.actionButton = actionButton;
        this.animation = animation;
        // label1 and label2 take statusTextOne and statusTextTwo in that order. Swapping the
        // arguments swaps the labels.
        this.label1 = statusTextOne;
        this.label2 = statusTextTwo;
    }
}
