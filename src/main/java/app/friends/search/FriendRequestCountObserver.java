package app.friends.search;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.seldedex.onepunchman.tracker.ui.friends.FriendsFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the pending-request badge with the map's size, so a map of 3 entries shows "3".
 */
public final class FriendRequestCountObserver implements Observer<HashMap<String, String>> {
    public final FriendsFragment fragment;

    public FriendRequestCountObserver(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(HashMap<String, String> map) {
        this.fragment.pendingRequestMap = map;
        if (!map.isEmpty()) {
            RelativeLayout relativeLayout = this.fragment.friendRequestContainer;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(0);
                TextView textView = this.fragment.friendRequestCount;
                if (textView != null) {
                    textView.setText(String.valueOf(map.size()));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mFriendRequestCount");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mFriendRequestContainer");
            throw null;
        }
        RelativeLayout relativeLayout2 = this.fragment.friendRequestContainer;
        if (relativeLayout2 != null) {
            // 8 is View.GONE, so the hidden container takes no space in the layout.
            relativeLayout2.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mFriendRequestContainer");
            throw null;
        }
    }
}
