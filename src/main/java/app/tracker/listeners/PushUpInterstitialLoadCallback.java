/*
 * Receives interstitial load results for the push-up screen. A failure logs the SDK message and
 * clears the fragment's ad. A success stores the ad and attaches a PushUpInterstitialCallback, so
 * dismissing it later triggers the summary announcement.
 */
package app.tracker.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.seldedex.onepunchman.tracker.ui.activetracking.PushUpTrackingFragment;

/**
 * Handles interstitial ad load results
 */
public final class PushUpInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final PushUpTrackingFragment fragment;

    public PushUpInterstitialLoadCallback(PushUpTrackingFragment ptf) {
        fragment = ptf;
    }

    /**
     * Called when the ad failed to load.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.d(fragment.TAG, adError.getMessage());
        // A null field means no ad is ready, and any ad reference held before the failed load is
        // dropped.
        fragment.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d(fragment.TAG, "Ad was loaded.");
        fragment.interstitialAd = interstitialAd;
        // Attaches the callback right after storing the ad, so the events of a later show reach
        // PushUpInterstitialCallback.
        fragment.interstitialAd.setFullScreenContentCallback(new PushUpInterstitialCallback(fragment));
    }
}
