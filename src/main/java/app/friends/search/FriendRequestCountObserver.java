/*
 * Drives the friends screen's pending-request badge from a map of pending requests. The map is
 * stored on the fragment. A non-empty map shows the container with the map's size as the count,
 * and an empty map hides the container. The container and count views must be set on the fragment
 * before the first update, or an uninitialized-property exception names the missing one.
 */
package app.friends.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.seldedex.onepunchman.tracker.ui.friends.FriendsFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FriendRequestCountObserver implements Observer<HashMap<String, String>> {
    public final FriendsFragment fragment;

    public FriendRequestCountObserver(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(HashMap<String, String> map) {
        // The map is stored before the emptiness check, so the fragment holds the latest map even
        // when it is empty.
        this.fragment.pendingRequestMap = map;
        if (!map.isEmpty()) {
            RelativeLayout requestContainer = this.fragment.friendRequestContainer;
            if (requestContainer != null) {
                requestContainer.setVisibility(View.VISIBLE);
                TextView countView = this.fragment.friendRequestCount;
                if (countView != null) {
                    // The count is the number of entries, so three pending requests show "3".
                    countView.setText(String.valueOf(map.size()));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mFriendRequestCount");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mFriendRequestContainer");
            throw null;
        }
        RelativeLayout requestContainer = this.fragment.friendRequestContainer;
        if (requestContainer != null) {
            // GONE, not INVISIBLE, so the hidden container takes no space in the layout.
            requestContainer.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mFriendRequestContainer");
            throw null;
        }
    }
}
