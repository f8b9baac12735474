package app.tracker.listeners;

import android.view.ViewGroup;

import com.seldedex.onepunchman.tracker.ui.activetracking.CountDownFragment;

public final class CountDownBannerAdListener extends b.h.b.b.a.c {
    public final CountDownFragment fragment;

    public CountDownBannerAdListener(CountDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(b.h.b.b.a.k adError) {
        j0.q.c.j.e(adError, "adError");
        ViewGroup adView = this.fragment.adView;
        if (adView != null) {
            adView.setVisibility(8);
        } else {
            j0.q.c.j.k("mAdViewBanner");
            throw null;
        }
    }

    @Override
    public void f() {
        ViewGroup adView = this.fragment.adView;
        if (adView != null) {
            adView.setVisibility(0);
        } else {
            j0.q.c.j.k("mAdViewBanner");
            throw null;
        }
    }
}
