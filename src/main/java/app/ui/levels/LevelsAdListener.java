package app.ui.levels;

import android.view.ViewGroup;

import b.h.b.b.a.c;
import b.h.b.b.a.k;

import com.seldedex.onepunchman.tracker.ui.levels.LevelsActivity;

import j0.q.c.j;

/**
 * Shows the levels banner only after an ad loads, and hides it when loading fails.
 */
public final class LevelsAdListener extends c {
    public final LevelsActivity activity;

    public LevelsAdListener(LevelsActivity levelsActivity) {
        this.activity = levelsActivity;
    }

    @Override
    public void c(k adError) {
        j.e(adError, "adError");
        ViewGroup viewGroup = this.activity.adView;
        if (viewGroup != null) {
            viewGroup.setVisibility(8);
        } else {
            // If the banner field is still null, the call ends with a thrown exception rather than
            // ignoring the event.
            j.k("mAdViewBanner");
            throw null;
        }
    }

    @Override
    public void f() {
        ViewGroup viewGroup = this.activity.adView;
        if (viewGroup != null) {
            viewGroup.setVisibility(0);
        } else {
            j.k("mAdViewBanner");
            throw null;
        }
    }
}
