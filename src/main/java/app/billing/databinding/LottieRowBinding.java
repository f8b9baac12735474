package app.billing.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Stores only the animation. The lottieLayout argument is not kept.
 */
public final class LottieRowBinding {
    public final LottieAnimationView animation;

    public LottieRowBinding(LinearLayoutCompat lottieLayout,
                            LottieAnimationView animation) {
        this.animation = animation;
    }
}
