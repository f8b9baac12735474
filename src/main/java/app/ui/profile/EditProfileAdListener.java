package app.ui.profile;

import android.view.ViewGroup;

import b.h.b.b.a.c;
import b.h.b.b.a.k;

import com.seldedex.onepunchman.tracker.ui.profile.EditProfileFragment;

import j0.q.c.j;

/**
 * Banner visibility for the edit-profile screen: shown once an ad loads, hidden when loading
 * fails.
 */
public final class EditProfileAdListener extends c {
    public final EditProfileFragment fragment;

    public EditProfileAdListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public void c(k adError) {
        j.e(adError, "adError");
        ViewGroup viewGroup = this.fragment.adViewBanner;
        if (viewGroup != null) {
            viewGroup.setVisibility(8);
        } else {
            // A banner field that is still null ends the call with a thrown exception instead of
            // being skipped.
            j.k("mAdViewBanner");
            throw null;
        }
    }

    @Override
    public void f() {
        ViewGroup viewGroup = this.fragment.adViewBanner;
        if (viewGroup != null) {
            viewGroup.setVisibility(0);
        } else {
            j.k("mAdViewBanner");
            throw null;
        }
    }
}
