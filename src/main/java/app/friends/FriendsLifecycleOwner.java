package app.friends;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.seldedex.onepunchman.tracker.ui.friends.FriendsFragment;

/**
 * Both variants return FriendsFragment's lifecycle, so anything observing through this owner follows that
 * fragment's lifecycle. Other variants throw.
 */
public final class FriendsLifecycleOwner implements LifecycleOwner {
	public final int variant;
	public final Object target;

	public FriendsLifecycleOwner(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override // androidx.lifecycle.LifecycleOwner
	public final Lifecycle getLifecycle() {
		int i = this.variant;
		if (i != 0) {
			if (i == 1) {
				return ((FriendsFragment) this.target).getLifecycle();
			}
			throw null;
		}
		return ((FriendsFragment) this.target).getLifecycle();
	}
}
