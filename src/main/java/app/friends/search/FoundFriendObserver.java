/*
 * Shows the result of a single-user search in the friend-search sheet. A non-null user has its id
 * stored on the sheet and its name and email written into the sheet's title view. The sheet's
 * friend list is then scanned for that id: a match hides the add-friend button and appends the
 * already-friends notice, and no match shows the button. A null user shows the not-found text and
 * hides the button. The sheet's fields are read and written directly, so the friend check only
 * sees what the sheet's list holds when each result arrives.
 */
package app.friends.search;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.leaderboard.LeaderboardUser;
import app.text.TextHelper;

import com.seldedex.onepunchman.tracker.R;

import kotlin.jvm.internal.Intrinsics;

public final class FoundFriendObserver<T> implements Observer<LeaderboardUser> {
    public final SearchFriendSheet fragment;

    public FoundFriendObserver(SearchFriendSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LeaderboardUser user) {
        Log.i(this.fragment.TAG, "myFriend = " + user);
        if (user != null) {
            // The id is written to the sheet first because the membership check below reads it
            // back from that same field.
            this.fragment.mFoundFriendUserId = user.userId;
            SearchFriendSheet.getNameTitle(this.fragment).setText(user.userName);
            SearchFriendSheet.getNameTitle(this.fragment).append("\n");
            SearchFriendSheet.getNameTitle(this.fragment).append(user.email);
            SearchFriendSheet searchFriendSheet = this.fragment;
            String foundUserId = searchFriendSheet.mFoundFriendUserId;
            boolean isFriend = false;
            // This is null only when the found user's own userId is null; that case throws an
            // uninitialized-property exception naming mFoundFriendUserId.
            if (foundUserId != null) {
                Log.d(searchFriendSheet.TAG, "isMyFriend 1=  " + foundUserId);
                int size = this.fragment.myFriendList.size();
                int i = 0;
                // Linear scan that stops at the first match and skips entries whose id is null.
                // Example: friend ids [a, b, c] and found id b stops at i = 1 with isFriend true.
                while (true) {
                    if (i >= size) {
                        break;
                    }
                    String friendId = this.fragment.myFriendList.get(i).userId;
                    if (friendId != null) {
                        if (Intrinsics.areEqual(this.fragment.myFriendList.get(i).userId, foundUserId)) {
                            isFriend = true;
                            break;
                        }
                    }
                    i++;
                }
                if (isFriend) {
                    // The blank lines keep the already-friends notice apart from the email text
                    // appended above.
                    SearchFriendSheet.getAddFriendFab(this.fragment).setVisibility(View.GONE);
                    SearchFriendSheet.getNameTitle(this.fragment).append("\n\n");
                    TextView nameTitle = SearchFriendSheet.getNameTitle(this.fragment);
                    Activity activity = this.fragment.requireActivity();
                    nameTitle.append(activity.getResources().getString(R.string.already_friends_info));
                } else {
                    SearchFriendSheet.getAddFriendFab(this.fragment).setVisibility(View.VISIBLE);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mFoundFriendUserId");
                throw null;
            }
        } else {
            // A null user means the search matched nobody, so there is nothing to add.
            SearchFriendSheet.getNameTitle(this.fragment).setText(this.fragment.getResources().getString(R.string.search_not_found));
            SearchFriendSheet.getAddFriendFab(this.fragment).setVisibility(View.GONE);
        }
        // Logged after every append, so the log shows the title text exactly as displayed.
        Log.i(this.fragment.TAG, TextHelper.newBuilder("myFriend = ").append(SearchFriendSheet.getNameTitle(this.fragment).getText().toString()).toString());
    }
}
