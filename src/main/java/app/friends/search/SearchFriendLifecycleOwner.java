/*
 * Exposes the search sheet's lifecycle as a LifecycleOwner, so observers registered with it follow
 * that sheet's lifecycle.
 */
package app.friends.search;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class SearchFriendLifecycleOwner implements LifecycleOwner {
    public final SearchFriendSheet fragment;

    public SearchFriendLifecycleOwner(SearchFriendSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.fragment.getLifecycle();
    }
}
