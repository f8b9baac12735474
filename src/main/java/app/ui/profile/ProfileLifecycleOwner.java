package app.ui.profile;

import com.seldedex.onepunchman.tracker.ui.profile.ProfileFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Returns the fragment's lifecycle on every call rather than a stored copy.
 */
public final class ProfileLifecycleOwner implements LifecycleOwner {
    public final ProfileFragment fragment;

    public ProfileLifecycleOwner(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.fragment.getLifecycle();
    }
}
