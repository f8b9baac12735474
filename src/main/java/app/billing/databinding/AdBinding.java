/*
 * Groups a root layout, an ad view, a ViewFlipper and six nested section bindings, so a caller
 * reaches any section's views through one object. The constructor only copies each argument into
 * its field and builds or checks nothing.
 */
package app.billing.databinding;

import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;

public final class AdBinding {
    public final RelativeLayout rootView;

    public final AdView adView;

    public final LoaderBinding flipperBreak;

    public final LottieRowBinding flipperCountdown;

    public final LottieBinding flipperDone;

    public final FabPairBinding flipperPaused;

    public final ActionBinding flipperPoster;

    public final ChronometerBinding flipperTracking;

    public final ViewFlipper mtFlipper;

    /**
     * All nine argument types differ from one another, so a misordered argument here fails to
     * compile, unlike the same-typed views in ActionBinding.
     */
    public AdBinding(RelativeLayout rootView,
                     AdView adView,
                     LoaderBinding flipperBreak,
                     LottieRowBinding flipperCountdown,
                     LottieBinding flipperDone,
                     FabPairBinding flipperPaused,
                     ActionBinding flipperPoster,
                     ChronometerBinding flipperTracking,
                     ViewFlipper mtFlipper) {
        this.rootView = rootView;
        this.adView = adView;
        this.flipperBreak = flipperBreak;
        this.flipperCountdown = flipperCountdown;
        this.flipperDone = flipperDone;
        this.flipperPaused = flipperPaused;
        this.flipperPoster = flipperPoster;
        this.flipperTracking = flipperTracking;
        this.mtFlipper = mtFlipper;
    }
}
