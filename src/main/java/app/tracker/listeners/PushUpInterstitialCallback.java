package app.tracker.listeners;

import android.util.Log;

import com.seldedex.onepunchman.tracker.ui.activetracking.PushUpTrackingFragment;

public final class PushUpInterstitialCallback extends b.h.b.b.a.j {
    public final PushUpTrackingFragment fragment;

    public PushUpInterstitialCallback(PushUpTrackingFragment ptf) {
        fragment = ptf;
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        Log.d(fragment.tag, "Ad was dismissed or closed");
        // The summary is announced only on dismissal. A failure to show only logs.
        fragment.announceSummary();
    }

    // Called when fullscreen content failed to show.
    @Override
    public void b(b.h.b.b.a.a adError) {
        Log.d(fragment.tag, "Ad failed to show.");
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        Log.d(fragment.tag, "Ad showed fullscreen content.");
        // Clears the stored ad once it is shown, so later checks of interstitialAd see null.
        fragment.interstitialAd = null;
    }
}
