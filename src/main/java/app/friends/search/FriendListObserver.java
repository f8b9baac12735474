/*
 * Copies each new friend list, sorts the copy in reverse natural order of LeaderboardUser and
 * gives it to the fragment's adapter along with the signed-in user's id. The fragment then
 * switches to page 1 when the copy is empty and to page 2 otherwise.
 */
package app.friends.search;

import androidx.lifecycle.Observer;

import app.leaderboard.LeaderboardUser;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.seldedex.onepunchman.tracker.ui.friends.FriendsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ranks the friend list by this week's points, highest first, marks the signed-in user's row and
 * shows the leaderboard page (page 1, the empty note, while the list is empty).
 */
public final class FriendListObserver implements Observer<List<LeaderboardUser>> {
    public final FriendsFragment fragment;

    public FriendListObserver(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<LeaderboardUser> list) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        fragment.friendListAdapter.currentUserId = user != null ? user.getUid() : "";
        // Sorting a copy leaves the emitted list untouched, and the sort still works if that list
        // cannot be modified.
        List<LeaderboardUser> ranked = new ArrayList<>(list);
        Collections.sort(ranked, Collections.<LeaderboardUser>reverseOrder());
        fragment.friendListAdapter.users = ranked;
        // The whole list is replaced at once, so every row is redrawn.
        fragment.friendListAdapter.notifyDataSetChanged();
        FriendsFragment.showPage(fragment, ranked.isEmpty() ? 1 : 2);
    }
}
