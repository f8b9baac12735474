package app.home;

import android.view.ViewGroup;

/**
 * When c is given a load error it hides the banner container. f shows the container.
 */
public final class AdLoadListener extends b.h.b.b.a.c {
    public final InfoBottomSheet infoBottomSheet;

    public AdLoadListener(InfoBottomSheet infoBottomSheet2) {
        this.infoBottomSheet = infoBottomSheet2;
    }

    @Override
    public void c(b.h.b.b.a.k adError) {
        ViewGroup adViewBanner = this.infoBottomSheet.mAdViewBanner;
        adViewBanner.setVisibility(8);
    }

    @Override
    public void f() {
        ViewGroup adViewBanner = this.infoBottomSheet.mAdViewBanner;
        adViewBanner.setVisibility(0);
    }
}
