/*
 * Keeps only the animation view; the RelativeLayout root argument is accepted but discarded.
 */
package app.billing.databinding;

import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBinding {
    public final LottieAnimationView mtCongrats;

    public LottieBinding(RelativeLayout rootLayout,
                         LottieAnimationView mtCongrats) {
        this.mtCongrats = mtCongrats;
    }
}
