package app.billing.databinding;

import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;

/**
 * Groups the banner AdView, the flipper and six nested section bindings. Every argument is stored.
 */
public final class AdBinding {
    public final RelativeLayout rootView;

    public final AdView adView;

    public final LoaderBinding loaderSection;

    public final LottieRowBinding animationSection;

    public final LottieBinding lottieSection;

    public final FabPairBinding fabSection;

    public final ActionBinding actionSection;

    public final ChronometerBinding timerSection;

    public final ViewFlipper flipper;

    public AdBinding(RelativeLayout rootView,
                     AdView bannerAd,
                     LoaderBinding loaderBinding,
                     LottieRowBinding lottieBinding,
                     LottieBinding animationBinding,
                     FabPairBinding fabBinding,
                     ActionBinding actionBinding,
                     ChronometerBinding timerBinding,
                     ViewFlipper flipper) {
        this.rootView = rootView;
        this.adView = bannerAd;
        this.loaderSection = loaderBinding;
        // The names cross here. animationSection takes the LottieRowBinding passed as
        // lottieBinding, and lottieSection takes the LottieBinding passed as animationBinding.
        // Only the field types keep them apart.
        this.animationSection = lottieBinding;
        this.lottieSection = animationBinding;
        this.fabSection = fabBinding;
        this.actionSection = actionBinding;
        this.timerSection = timerBinding;
        this.flipper = flipper;
    }
}
