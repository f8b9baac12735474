/*
 * Full-screen content callback for the push-up screen's interstitial ad. Dismissing the ad
 * triggers the fragment's summary announcement, and showing it clears the fragment's ad reference.
 * A failure to show is only logged.
 */
package app.tracker.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.util.Log;

import com.seldedex.onepunchman.tracker.ui.activetracking.PushUpTrackingFragment;

public final class PushUpInterstitialCallback extends FullScreenContentCallback {
    public final PushUpTrackingFragment fragment;

    public PushUpInterstitialCallback(PushUpTrackingFragment ptf) {
        fragment = ptf;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(fragment.TAG, "Ad was dismissed or closed");
        fragment.announceSummary();
    }

    // Called when fullscreen content failed to show.
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // announceSummary is not called here, so no summary follows a failed show.
        Log.d(fragment.TAG, "Ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d(fragment.TAG, "Ad showed fullscreen content.");
        // The fragment holds no ad after this until another one is stored.
        fragment.interstitialAd = null;
    }
}
