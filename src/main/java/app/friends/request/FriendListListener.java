package app.friends.request;

import android.util.Log;

import app.leaderboard.LeaderboardUser;
import app.text.TextHelper;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * {@link FriendListListener} adds the users found for a friend id to the friend list.
 *
 * Task: pass the friend list to the listener
 */
public final class FriendListListener<T> implements EventListener<QuerySnapshot> {
    /**
     * One instance is created per friend id query, and all of them add to the same friendList.
     */
    public final FriendRequestManager manager;

    /**
     * Adds the users of the snapshot to the friend list.
     *
     * Task: call listener to trigger change on adapter
     *
     * @param result the query snapshot with the found users
     * @param error the error of the query, if any
     */
    @Override
    public void onEvent(QuerySnapshot result, FirebaseFirestoreException error) {
        QuerySnapshot snapshots= result;
        if(snapshots!=null) {//snapshots is null means no friends
            Iterator iterator = snapshots.iterator();
            while( iterator.hasNext()) {
                QueryDocumentSnapshot foundUserEntity=(QueryDocumentSnapshot)iterator.next();
                ArrayList<LeaderboardUser> friends=this.manager.friendList;


                Object document=foundUserEntity.toObject(LeaderboardUser.class);
                LeaderboardUser leaderboardUser= (LeaderboardUser) document;
                // A user that arrives again replaces its earlier row.
                friends.removeIf(user -> user.userId.equals(leaderboardUser.userId));
                friends.add(leaderboardUser);
                Log.d(this.manager.tag,  "foundUserEntity is added");
            }


            // Called after every query, including ones with no match, each time with the whole
            // list built so far.
            FriendRequestManager.getListener(this.manager).onFriendListLoaded(manager.friendList);


            Log.d(this.manager.tag, "onFriendListFetched callback called");
        }
        else{
            // With no snapshot, only the log is written and the listener is not called.
            Log.e(this.manager.tag, TextHelper.newBuilder("findUsersMatchingUserId snapshots is null means no friends")
                    .append(error!=null?error.getMessage():null).toString());
        }
    }

    public FriendListListener(FriendRequestManager manager) {
        super();
        this.manager = manager;
    }
}
