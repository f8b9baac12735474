package app.tracker.listeners;

import android.util.Log;

import com.seldedex.onepunchman.tracker.ui.activetracking.PushUpTrackingFragment;

/**
 * Handles interstitial ad load results
 */
public final class PushUpInterstitialLoadCallback extends b.h.b.b.a.x.b_2 {
    public final PushUpTrackingFragment fragment;

    public PushUpInterstitialLoadCallback(PushUpTrackingFragment ptf) {
        fragment = ptf;
    }

    /**
     * Called when the ad failed to load.
     */
    @Override
    public void a(b.h.b.b.a.k adError) {
        j0.q.c.j.e(adError, "adError");
        Log.d(fragment.tag, adError.b_4);
        // A failed load leaves interstitialAd null.
        fragment.interstitialAd = null;
    }

    @Override
    public void b(Object interstitialAd) {
        // A value of any other type throws ClassCastException here.
        b.h.b.b.a.x.a interstitialAd2 = (b.h.b.b.a.x.a) interstitialAd;
        j0.q.c.j.e(interstitialAd2, "interstitialAd");
        Log.d(fragment.tag, "Ad was loaded.");
        fragment.interstitialAd = interstitialAd2;
        // Routes this ad's fullscreen events to PushUpInterstitialCallback, which announces the
        // summary on dismissal.
        fragment.interstitialAd.b(new PushUpInterstitialCallback(fragment));
    }
}
