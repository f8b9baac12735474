package app.billing.databinding;

import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Keeps only the two buttons. The root layout and spareAnimation are not stored. Both buttons
 * share a type, so their order decides which field each fills.
 */
public final class FabPairBinding {
    public final ExtendedFloatingActionButton firstButton;

    public final ExtendedFloatingActionButton secondButton;

    public FabPairBinding(RelativeLayout rootLayout,
                          ExtendedFloatingActionButton firstButton,
                          ExtendedFloatingActionButton secondButton,
                          LottieAnimationView spareAnimation) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
