package app.tracker.listeners;

import android.view.ViewGroup;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

public final class ManualBannerAdListener extends b.h.b.b.a.c {
    public final ManualTrackingFragment fragment;

    public ManualBannerAdListener(ManualTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(b.h.b.b.a.k adError) {
        j0.q.c.j.e(adError, "adError");
        ViewGroup adView = ManualTrackingFragment.getViewBinder(this.fragment).adView;
        j0.q.c.j.d(adView, "mViewBinder.adView");
        adView.setVisibility(8);
    }

    @Override
    public void f() {
        ViewGroup adView = ManualTrackingFragment.getViewBinder(this.fragment).adView;
        j0.q.c.j.d(adView, "mViewBinder.adView");
        adView.setVisibility(0);
    }
}
