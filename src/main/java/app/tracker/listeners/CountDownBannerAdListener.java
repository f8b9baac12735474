/*
 * Shows or hides the countdown screen's banner container as the Mobile Ads SDK reports each banner
 * load result. A failed load sets it to GONE and a successful load sets it to VISIBLE.
 */
package app.tracker.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import com.seldedex.onepunchman.tracker.ui.activetracking.CountDownFragment;

public final class CountDownBannerAdListener extends AdListener {
    public final CountDownFragment fragment;

    public CountDownBannerAdListener(CountDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        ViewGroup adView = this.fragment.adView;
        // The container is read from the fragment on each callback. If it is still null, the
        // Kotlin helper throws UninitializedPropertyAccessException naming mAdViewBanner, so the
        // following throw null is never reached.
        if (adView != null) {
            // GONE also gives up the banner's layout space, so the views around it close the gap.
            adView.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }

    @Override
    public void onAdLoaded() {
        ViewGroup adView = this.fragment.adView;
        if (adView != null) {
            // The same null rule applies here, so a load reported before the container is assigned
            // throws instead of showing it.
            adView.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }
}
