package app.billing.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Stores only the animation. The root layout argument is not kept.
 */
public final class LottieRowBinding {
    public final LottieAnimationView lottieCount;

    public LottieRowBinding(LinearLayoutCompat rootLayout,
                            LottieAnimationView lottieCount) {
        this.lottieCount = lottieCount;
    }
}
