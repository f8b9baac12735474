package app.ui.profile;

import com.seldedex.onepunchman.tracker.ui.profile.EditProfileFragment;

import f0.o.m;

/**
 * Returns the fragment's U field on every call, so it follows that field's current value.
 */
public final class EditProfileLifecycleOwner implements m {
    public final EditProfileFragment fragment;

    public EditProfileLifecycleOwner(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final f0.o.h a() {
        return this.fragment.U;
    }
}
