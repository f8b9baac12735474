/*
 * Receives interstitial load results for the manual tracking screen. A failure logs the SDK
 * message and clears the fragment's ad. A success stores the ad and attaches a
 * ManualInterstitialCallback, so dismissing the ad later flips to the poster.
 */
package app.tracker.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

/**
 * Handles interstitial ad load results
 */
public final class ManualInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final ManualTrackingFragment fragment;

    public ManualInterstitialLoadCallback(ManualTrackingFragment trackingFragment) {
        this.fragment = trackingFragment;
    }

    /**
     * Called when the ad failed to load.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.d(this.fragment.TAG, adError.getMessage());
        // A null field means no ad is ready, and any ad reference held before the failed load is
        // dropped.
        this.fragment.interstitialAd = null;
    }

    /**
     * Called when an interstitial ad has loaded.
     * @param interstitialAd the interstitial ad that was loaded.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d(fragment.TAG, "Ad was loaded.");
        ManualTrackingFragment trackingFragment = fragment;
        trackingFragment.interstitialAd = interstitialAd;
        // Attaches the callback right after storing the ad, so the show, dismiss and failure
        // events of a later show reach ManualInterstitialCallback.
        trackingFragment.interstitialAd.setFullScreenContentCallback(new ManualInterstitialCallback(fragment));
    }
}
