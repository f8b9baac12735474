package app.friends.search;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.leaderboard.LeaderboardUser;

import com.seldedex.onepunchman.tracker.ui.friends.FriendRequestFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches between the pending-request list and the info container, depending on whether any
 * requests exist.
 */
public final class FriendRequestListObserver implements Observer<List<LeaderboardUser>> {
    public final FriendRequestFragment fragment;

    public FriendRequestListObserver(FriendRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<LeaderboardUser> list) {
        // An empty list only swaps visibility. In that case items and the adapter keep their
        // previous contents.
        if (!list.isEmpty()) {
            // The adapter and both views must be set before the first non-empty emission, or this
            // throws an uninitialized-property error.
            this.fragment.items = list;
            FriendRequestAdapter adapter = this.fragment.requestAdapter;
            if (adapter != null) {
                adapter.friendRequests = list;
                // A full refresh, because the whole list is replaced.
                adapter.notifyDataSetChanged();
                ViewGroup viewGroup = this.fragment.pendingRecyclerView;
                if (viewGroup != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    viewGroup.setVisibility(0);
                    LinearLayout linearLayout = this.fragment.notFoundContainer;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(8);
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
            Log.e(FriendRequestFragment.class.getSimpleName(), "findFriendRequestUsers initFriendsViewModel else came back error null");
            ViewGroup viewGroup2 = this.fragment.pendingRecyclerView;
            if (viewGroup2 != null) {
                viewGroup2.setVisibility(8);
                LinearLayout linearLayout2 = this.fragment.notFoundContainer;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(0);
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
