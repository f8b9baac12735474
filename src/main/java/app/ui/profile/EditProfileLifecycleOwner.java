package app.ui.profile;

import com.seldedex.onepunchman.tracker.ui.profile.EditProfileFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Returns the fragment's lifecycle on every call, so it follows that field's current value.
 */
public final class EditProfileLifecycleOwner implements LifecycleOwner {
    public final EditProfileFragment fragment;

    public EditProfileLifecycleOwner(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.fragment.getLifecycle();
    }
}
