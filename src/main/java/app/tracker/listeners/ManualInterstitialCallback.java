/*
 * Full-screen content callback for the manual tracking screen's interstitial ad. Dismissing the ad
 * flips the poster frame into view through PosterAnimationHelper. Showing the ad clears the
 * fragment's ad reference, and a failure to show is only logged.
 */
package app.tracker.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.util.PosterAnimationHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

/**
 * Handles fullscreen interstitial ad
 */
public final class ManualInterstitialCallback extends FullScreenContentCallback {
    public final ManualTrackingFragment fragment;

    public ManualInterstitialCallback(ManualTrackingFragment trackingFragment) {
        fragment = trackingFragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(fragment.TAG, "Ad was dismissed or closed");
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the ad is dismissed.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Looks up the poster frame by id and casts it to CardView. A null result fails the check
        // on the next line.
        CardView posterFrame = (CardView) fragment.findCachedView(R.id.frame_mt_poster);
        Intrinsics.checkNotNullExpressionValue(posterFrame, "frame_mt_poster");
        PosterAnimationHelper.flipToPoster(activity, posterFrame);
    }

    // Called when fullscreen content failed to show.
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // No flip happens on this path, so the poster is not shown and the fragment keeps its ad
        // reference.
        Log.d(fragment.TAG, "Ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d(fragment.TAG, "Ad showed fullscreen content.");
        // Cleared once the ad is on screen, which leaves the fragment with no ad until another one
        // is stored.
        fragment.interstitialAd = null;
    }
}
