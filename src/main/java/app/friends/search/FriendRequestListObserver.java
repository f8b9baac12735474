/*
 * Switches the friend-request screen between a list and a not-found panel, based on the
 * pending-request list it receives. A non-empty list is stored on the fragment and handed to its
 * FriendRequestAdapter, which is notified before the recycler is shown and the panel hidden. An
 * empty list hides the recycler and shows the panel. The adapter, recycler and panel must already
 * be set on the fragment, or an uninitialized-property exception names the missing one.
 */
package app.friends.search;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.leaderboard.LeaderboardUser;

import com.seldedex.onepunchman.tracker.ui.friends.FriendRequestFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FriendRequestListObserver implements Observer<List<LeaderboardUser>> {
    public final FriendRequestFragment fragment;

    public FriendRequestListObserver(FriendRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<LeaderboardUser> list) {
        // The list must be non-null; calling isEmpty on null throws a NullPointerException.
        if (!list.isEmpty()) {
            this.fragment.items = list;
            FriendRequestAdapter adapter = this.fragment.requestAdapter;
            if (adapter != null) {
                adapter.friendRequests = list;
                // Assigning the field alone does not make the RecyclerView rebind, so this
                // notification is what refreshes the visible rows.
                adapter.notifyDataSetChanged();
                ViewGroup recyclerView = this.fragment.pendingRecyclerView;
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    LinearLayout infoContainer = this.fragment.notFoundContainer;
                    if (infoContainer != null) {
                        infoContainer.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mFriendRequestInfoContainer");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPendingRequestRecyclerView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mFriendRequestListAdapter");
                throw null;
            }
        } else {
            // On an empty list, items and the adapter keep their previous contents; only
            // visibility changes.
            Log.e(FriendRequestFragment.class.getSimpleName(), "findFriendRequestUsers initFriendsViewModel else came back error null");
            ViewGroup recyclerView = this.fragment.pendingRecyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
                LinearLayout infoContainer = this.fragment.notFoundContainer;
                if (infoContainer != null) {
                    infoContainer.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mFriendRequestInfoContainer");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPendingRequestRecyclerView");
                throw null;
            }
        }
    }
}
