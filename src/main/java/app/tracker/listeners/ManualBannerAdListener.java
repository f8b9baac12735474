/*
 * Toggles the manual tracking screen's banner container, reached through the fragment's view
 * binding. It sets the container to GONE when an ad fails to load and to VISIBLE when one loads.
 */
package app.tracker.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

public final class ManualBannerAdListener extends AdListener {
    public final ManualTrackingFragment fragment;

    public ManualBannerAdListener(ManualTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // getViewBinder is a static accessor on the fragment. A null adView makes the check throw
        // a NullPointerException that carries the expression text, instead of failing at
        // setVisibility.
        ViewGroup adView = ManualTrackingFragment.getViewBinder(this.fragment).adView;
        Intrinsics.checkNotNullExpressionValue(adView, "mViewBinder.adView");
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Reads the binding again on each callback, so it always uses the binding the fragment
        // holds at that moment.
        ViewGroup adView = ManualTrackingFragment.getViewBinder(this.fragment).adView;
        Intrinsics.checkNotNullExpressionValue(adView, "mViewBinder.adView");
        adView.setVisibility(View.VISIBLE);
    }
}
