/*
 * Hides the add-friends button when the search field gains focus. On every focus change it tells
 * the fragment whether the search is collapsed: true when focus is lost, false when it is gained.
 * This listener never shows the button again when focus is lost.
 */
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
    public final void onFocusChange(View view, boolean hasFocus) {
        boolean collapsed = false;
        if (hasFocus) {
            Button button = this.fragment.addFriendsButton;
            if (button != null) {
                button.setVisibility(View.GONE);
                FriendsFragment friendsFragment = this.fragment;
                // Inside the hasFocus branch this test is always false, so collapsed stays false
                // here.
                if (!hasFocus) {
                    collapsed = true;
                }
                FriendsFragment.setSearchCollapsed(friendsFragment, collapsed);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAddFriends");
            throw null;
        }
        FriendsFragment friendsFragment = this.fragment;
        // Here hasFocus is false, so collapsed is always true.
        if (!hasFocus) {
            collapsed = true;
        }
        FriendsFragment.setSearchCollapsed(friendsFragment, collapsed);
    }
}
