package app.friends.request;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Reads the friend request map and the friend list from the current user's
 * friends document.
 *
 * Task: pass the friend request map to the listener and look up the users of the friend list
 */
public final class FriendListSuccessListener implements OnSuccessListener<Object> {
    public final FriendRequestManager manager;


    /**
     * Handles the fetched friends document.
     *
     * @param result the fetched document snapshot
     */
    @Override
    public void onSuccess(Object result) {
        DocumentSnapshot snapshot=(DocumentSnapshot)result;
        if(snapshot!=null){
            Object requestMapField = snapshot.get("friend_req_map");
            Object friendListField = snapshot.get("friend_list");
            FriendRequestManager friendRequestManager=this.manager;


            // If the field is absent, the map read earlier is kept rather than cleared.
            HashMap<String,String> requestMap=(HashMap<String,String>) requestMapField;
            if (requestMap != null) {
                friendRequestManager.friendRequestMap=requestMap;
            }


            // An empty request map is reported too, so the badge clears.
            FriendRequestManager.getListener(friendRequestManager).onFriendRequestMapLoaded(friendRequestManager.friendRequestMap);
            Map friendList= (HashMap<String, Boolean>)friendListField;
            Objects.requireNonNull(friendRequestManager);

            if(friendList!=null){
                // The queries of an earlier load are stopped before this load starts its own.
                for (ListenerRegistration registration : friendRequestManager.registrations) {
                    registration.remove();
                }
                friendRequestManager.registrations.clear();
                // Starts one user query per friend id. Each result is added to friendList by its
                // own FriendListListener, so the listener is called once per query with the list
                // built so far.
                for (Map.Entry<String, Boolean> entry : ((HashMap<String, Boolean>) friendList).entrySet()) {
                    String key = entry.getKey();
                    // A null value in friend_list throws here.
                    String value = key + " = " + entry.getValue().booleanValue();
                    System.out.println(value);
                    Log.d(friendRequestManager.tag,  "findUsersMatchingUserId called");
                    friendRequestManager.registrations.add(friendRequestManager.usersCollection.whereEqualTo("user_id", key)
                            .addSnapshotListener(new FriendListListener<>(friendRequestManager)));
                    Log.d(friendRequestManager.tag,"findUsersMatchingUserId exit");
                }
                // The user's own row joins the leaderboard too; the adapter marks it.
                friendRequestManager.registrations.add(friendRequestManager.usersCollection.whereEqualTo("user_id", friendRequestManager.myUserId)
                        .addSnapshotListener(new FriendListListener<>(friendRequestManager)));
            }
            else{
                // With no friend_list field, the listener still gets the current friendList, which
                // may be empty.
                Log.e(friendRequestManager.tag,  "friendListMap is null");
                FriendRequestManager.getListener(friendRequestManager).onFriendListLoaded(friendRequestManager.friendList);
            }

        }
        else{
            // A null snapshot reaches no callback.
            Log.d( manager.tag, "documentSnapshot is null");
        }
    }

    public FriendListSuccessListener(FriendRequestManager manager) {
        this.manager = manager;
    }
}
