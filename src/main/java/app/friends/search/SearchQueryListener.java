/*
 * Turns a submitted query into a SearchFriendSheet. The trimmed text becomes the e-mail to look
 * up, and the adapter's current friend list goes along with it.
 */
package app.friends.search;

import androidx.appcompat.widget.SearchView;

import com.seldedex.onepunchman.tracker.ui.friends.FriendsFragment;

/**
 * A submitted e-mail opens the search sheet, which looks it up, and collapses the search field.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final FriendsFragment fragment;

    public SearchQueryListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchFriendSheet sheet = new SearchFriendSheet();
        sheet.searchEmail = query.trim();
        // The list is passed by reference, not copied.
        sheet.myFriendList = fragment.friendListAdapter.users;
        sheet.show(fragment.getChildFragmentManager(), sheet.TAG);
        FriendsFragment.setSearchCollapsed(fragment, true);
        // Returning true marks the submission as handled, so SearchView skips its default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves handling of each keystroke to SearchView.
        return false;
    }
}
