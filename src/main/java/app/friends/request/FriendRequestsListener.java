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
 * Appends every user in the query result to friendRequestList, then reports the whole list.
 */
public final class FriendRequestsListener<T> implements EventListener<QuerySnapshot> {

    public final FriendRequestManager manager;

    /**
     * FriendRequestsListener class is able to add data from a snapshot to a friend request list.
     *
     * Task: Fetch the requesting users and add them to a list.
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
                QueryDocumentSnapshot documentUserEntity= (QueryDocumentSnapshot)iterator.next();
                // One query per request feeds this list, so a user that arrives again replaces
                // its earlier row.
                ArrayList<LeaderboardUser> requests=this.manager.friendRequestList;


                Object document=documentUserEntity.toObject(LeaderboardUser.class);
                LeaderboardUser leaderboardUser= (LeaderboardUser) document;
                requests.removeIf(user -> user.userId.equals(leaderboardUser.userId));
                requests.add(leaderboardUser);
                Log.d(this.manager.tag,  "findFriendRequestUsers foundUserEntity is added");
            }


            // Called even when the result holds no documents, in which case the list is passed
            // unchanged.
            FriendRequestManager.getListener(this.manager).onFriendRequestsLoaded(manager.friendRequestList);


            Log.d(this.manager.tag,  "findFriendRequestUsers callback called");
        }
        else{
            // With no snapshot, only the log is written and the listener is not called.
            Log.e(this.manager.tag, TextHelper.newBuilder("findFriendRequestUsers snapshots is null means no friends")
                    .append(error!=null?error.getMessage():null).toString());
        }
    }

    public FriendRequestsListener(FriendRequestManager manager) {
        super();
        this.manager = manager;
    }
}
