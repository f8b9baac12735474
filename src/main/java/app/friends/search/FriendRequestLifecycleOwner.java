/*
 * Lends the request fragment's own lifecycle to observers registered with this owner, so they
 * start, stop and are removed along with that fragment.
 */
package app.friends.search;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.seldedex.onepunchman.tracker.ui.friends.FriendRequestFragment;

public final class FriendRequestLifecycleOwner implements LifecycleOwner {
    public final FriendRequestFragment fragment;

    public FriendRequestLifecycleOwner(FriendRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.fragment.getLifecycle();
    }
}
