package app.friends.search;

import android.view.View;
import android.widget.Button;

import com.seldedex.onepunchman.tracker.ui.friends.FriendsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final FriendsFragment fragment;

    public SearchFocusListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        boolean z2 = false;
        if (z) {
            Button button = this.fragment.addFriendsButton;
            if (button != null) {
                button.setVisibility(8);
                FriendsFragment friendsFragment = this.fragment;
                if (!z) {
                    z2 = true;
                }
                FriendsFragment.setSearchCollapsed(friendsFragment, z2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAddFriends");
            throw null;
        }
        FriendsFragment friendsFragment2 = this.fragment;
        if (!z) {
            z2 = true;
        }
        FriendsFragment.setSearchCollapsed(friendsFragment2, z2);
    }
}
