package app.tracker.listeners;

import android.util.Log;
import android.view.ViewGroup;

import com.seldedex.onepunchman.tracker.ui.activetracking.PushUpTrackingFragment;

public final class PushUpBannerAdListener extends b.h.b.b.a.c {
    public final PushUpTrackingFragment fragment;

    public PushUpBannerAdListener(PushUpTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(b.h.b.b.a.k adError) {
        String errorReason;
        j0.q.c.j.e(adError, "adError");
        // Logs the error's b_4 field with a prefix before hiding the banner.
        errorReason = new StringBuilder("onAdFailedToLoad : ").append(
            adError.b_4).toString();
        Log.e(fragment.tag, errorReason);
        ViewGroup adView = fragment.adView;
        if (adView != null) {
            // INVISIBLE (4) keeps the banner's layout space, unlike the GONE used by the other
            // banner listeners. A null adView never returns normally.
            adView.setVisibility(4);
        } else {
            j0.q.c.j.k("mAdViewBanner");
            throw null;
        }
    }

    @Override
    public void f() {
        ViewGroup adView = fragment.adView;
        if (adView != null) {
            // Shows the banner again with VISIBLE (0).
            adView.setVisibility(0);
        } else {
            j0.q.c.j.k("mAdViewBanner");
            throw null;
        }
    }
}
