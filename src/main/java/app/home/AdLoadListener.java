/*
 * Drives the visibility of an InfoBottomSheet banner container from Mobile Ads load callbacks,
 * using GONE on failure so the empty slot takes no layout space.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * A load error hides the banner container. A loaded ad shows the container.
 */
public final class AdLoadListener extends AdListener {
    public final InfoBottomSheet infoBottomSheet;

    public AdLoadListener(InfoBottomSheet infoBottomSheet) {
        this.infoBottomSheet = infoBottomSheet;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The container is read from the sheet on each callback, so mAdViewBanner must be set
        // before any load can finish.
        ViewGroup adViewBanner = this.infoBottomSheet.mAdViewBanner;
        adViewBanner.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        ViewGroup adViewBanner = this.infoBottomSheet.mAdViewBanner;
        adViewBanner.setVisibility(View.VISIBLE);
    }
}
