package app.friends.request;

import android.util.Log;

import app.leaderboard.LeaderboardUser;
import app.text.TextHelper;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Handles the result of a user search by email.
 */
public final class UserSearchListener<T> implements EventListener<QuerySnapshot> {
    public final FriendRequestManager manager;
    /**
     * Get The result of the query search of the mail address, and send it to listener, who notify the
     * user that some results may be found
     *
     * Task: call listener method onUserFound
     *
     * @param result the query snapshot with the found users
     * @param error the error of the query, if any
     */
    @Override
    public void onEvent(QuerySnapshot result, FirebaseFirestoreException error) {
        QuerySnapshot snapshots= result;
        String tag=this.manager.tag;
        Log.i(tag,"findUsersMatchingEmail :"+(snapshots!=null?snapshots.size():error));

        // With matches, onUserFound is called once per user. With none, or a failed query, it is
        // called once with null, so the callback must accept null.
        if(snapshots!=null && snapshots.size()>0){
            Iterator<QueryDocumentSnapshot> iterator=snapshots.iterator();
            while( iterator.hasNext()){
                Object foundDocument= iterator.next().toObject(LeaderboardUser.class);
                Intrinsics.checkNotNullExpressionValue(foundDocument, "documentUser.toObject(FriendsDocument::class.java)");
                LeaderboardUser leaderboardUser = (LeaderboardUser)foundDocument;
                FriendRequestManager.getListener(this.manager).onUserFound(leaderboardUser);
                Log.d(this.manager.tag,  "onSearchFriendFound callback called");
            }
        }
        else{
            FriendRequestManager.getListener(this.manager).onUserFound((LeaderboardUser)null);
            Log.e(this.manager.tag, TextHelper.newBuilder("findUsersMatchingEmail snapshots is null means no friends")
                    .append(error!=null?error.getMessage():null).toString());
        }

    }

    public UserSearchListener(FriendRequestManager manager) {
        super();
        this.manager = manager;
    }
}
