/*
 * Shows or hides the push-up tracking screen's banner container on ad load results. A failure is
 * logged as an error and the banner becomes INVISIBLE, which keeps its layout space. A successful
 * load makes the banner VISIBLE.
 */
package app.tracker.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.seldedex.onepunchman.tracker.ui.activetracking.PushUpTrackingFragment;

public final class PushUpBannerAdListener extends AdListener {
    public final PushUpTrackingFragment fragment;

    public PushUpBannerAdListener(PushUpTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        String errorReason;
        Intrinsics.checkNotNullParameter(adError, "adError");
        // Logs the error's message with a prefix before hiding the banner.
        errorReason = new StringBuilder("onAdFailedToLoad : ").append(
            adError.getMessage()).toString();
        // For a failure message of "timeout" the log reads "onAdFailedToLoad : timeout".
        Log.e(fragment.TAG, errorReason);
        ViewGroup adView = fragment.adView;
        // A null container throws UninitializedPropertyAccessException naming mAdViewBanner, and
        // the throw null after it is never reached.
        if (adView != null) {
            adView.setVisibility(View.INVISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }

    @Override
    public void onAdLoaded() {
        ViewGroup adView = fragment.adView;
        // The same null rule applies on success, so the banner cannot be shown before the
        // container is assigned.
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }
}
