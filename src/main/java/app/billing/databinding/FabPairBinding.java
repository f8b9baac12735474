package app.billing.databinding;

import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Keeps only the two buttons. The root layout and lottieTracking are not stored. Both buttons
 * share a type, so their order decides which field each fills.
 */
public final class FabPairBinding {
    public final ExtendedFloatingActionButton fabResume;

    public final ExtendedFloatingActionButton fabStopWorkout;

    public FabPairBinding(RelativeLayout rootLayout,
                          ExtendedFloatingActionButton fabResume,
                          ExtendedFloatingActionButton fabStopWorkout,
                          LottieAnimationView lottieTracking) {
        this.fabResume = fabResume;
        this.fabStopWorkout = fabStopWorkout;
    }
}
