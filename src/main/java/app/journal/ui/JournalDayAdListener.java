/*
 * Links a banner's Mobile Ads load outcome to the JournalDayFragment's banner container, so a
 * failed load removes the container from layout and a successful load brings it back.
 */
package app.journal.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.seldedex.onepunchman.tracker.ui.journal.JournalDayFragment;

/**
 * When onAdFailedToLoad is given a load error it hides the fragment's banner container. onAdLoaded shows the container.
 */
public final class JournalDayAdListener extends AdListener {
    public final JournalDayFragment fragment;

    public JournalDayAdListener(JournalDayFragment journalDayFragment) {
        this.fragment = journalDayFragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // mAdViewBanner is fetched at callback time, so it must already be assigned when any load
        // finishes.
        ViewGroup adViewBanner = this.fragment.mAdViewBanner;
        adViewBanner.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        ViewGroup adViewBanner = this.fragment.mAdViewBanner;
        adViewBanner.setVisibility(View.VISIBLE);
    }
}
