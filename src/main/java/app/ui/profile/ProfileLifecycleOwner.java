package app.ui.profile;

import com.seldedex.onepunchman.tracker.ui.profile.ProfileFragment;

import f0.o.m;

/**
 * Returns the fragment's U field on every call rather than a stored copy.
 */
public final class ProfileLifecycleOwner implements m {
    public final ProfileFragment fragment;

    public ProfileLifecycleOwner(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final f0.o.h a() {
        return this.fragment.U;
    }
}
