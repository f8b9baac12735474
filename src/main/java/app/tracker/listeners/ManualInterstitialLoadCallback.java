package app.tracker.listeners;

import android.util.Log;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

/**
 * Handles interstitial ad load results
 */
public final class ManualInterstitialLoadCallback extends b.h.b.b.a.x.b_2 {
    public final ManualTrackingFragment fragment;

    public ManualInterstitialLoadCallback(ManualTrackingFragment mtf) {
        this.fragment = mtf;
    }

    /**
     * Called when the ad failed to load.
     */
    @Override
    public void a(b.h.b.b.a.k adError) {
        j0.q.c.j.e(adError, "adError");
        Log.d(this.fragment.tag, adError.b_4);
        // A failed load leaves interstitialAd null.
        this.fragment.interstitialAd = null;
    }

    /**
     * Called when an interstitial ad has loaded.
     * @param interstitialAd the interstitial ad that was loaded.
     */
    @Override
    public void b(Object interstitialAd) {
        // A value of any other type throws ClassCastException here.
        b.h.b.b.a.x.a interstitialAd2 = (b.h.b.b.a.x.a) interstitialAd;
        j0.q.c.j.e(interstitialAd2, "interstitialAd");
        Log.d(fragment.tag, "Ad was loaded.");
        ManualTrackingFragment mtf = fragment;
        // Stored first, because the next line reads the ad back from this field to register the
        // callback.
        mtf.interstitialAd = interstitialAd2;
        // Routes this ad's fullscreen events to ManualInterstitialCallback for the same fragment.
        mtf.interstitialAd.b(new ManualInterstitialCallback(fragment));
    }
}
