package app.friends.request;

import android.text.TextUtils;
import android.util.Log;

import app.leaderboard.LeaderboardUser;

import b.h.b.b.j.f0_2;
import b.h.b.b.j.i;
import b.h.d.p.p;
import b.h.d.w.b_2;
import b.h.d.w.f;
import b.h.d.w.k;
import b.h.d.w.y;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import j0.q.c.j;
import j0.q.c.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Reads and updates friend data in the collection_friends and collection_users Firestore
 * collections, and reports results through FriendsCallback.
 */
public final class FriendRequestManager {
    public final String tag;
    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    public b_2 friendsCollection;
    public b_2 usersCollection;
    public final ArrayList<LeaderboardUser> friendList;
    public final ArrayList<LeaderboardUser> friendRequestList;
    public FriendsCallback listener;
    public HashMap<String, String> friendRequestMap;

    public String myUserId;


    public FriendRequestManager(FriendsCallback firestoreListener) {
        j.e(firestoreListener, "firestoreListener");

        tag = FriendRequestManager.class.getSimpleName();
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.b();
        friendsCollection = firestore.a("collection_friends");
        usersCollection = firestore.a("collection_users");
        friendList = new ArrayList<>();
        friendRequestList = new ArrayList<>();
        friendRequestMap= new HashMap<>();
        listener = firestoreListener;

        // myUserId is set only if a user is signed in when this is built; otherwise it stays null
        // and declineFriendRequest only logs.
        p user= auth.f;
        if(user!=null){
            myUserId =user.E();
            Log.e(tag,"Constructor uid is not null");
        }
        else{
            Log.e(tag,"Constructor uid is null");
        }
    }



    /**
     * Removes a pending request from both sides with two separate writes: the requester's key from
     * my friend_req_map, and my id from the requester's map. The local list changes only after
     * both writes succeed.
     */
    public final void declineFriendRequest(String requestedUserId, LeaderboardUser userDocument) {
        j.e(requestedUserId, "requestedUserId");
        j.e(userDocument, "userDocument");

        String myId= this.myUserId;


        // Each map holds a FieldValue.delete() marker under the key to drop, so the write removes
        // that entry.
        HashMap myApproverFieldMap= new HashMap();
        k.c deleteValue3=k.a;
        j.d(deleteValue3, "FieldValue.delete()");
        myApproverFieldMap.put(requestedUserId, deleteValue3);

        HashMap selfFieldMap= new HashMap();
        k.c deleteValue=k.a;
        j.d(deleteValue, "FieldValue.delete()");
        selfFieldMap.put(myId, deleteValue);


        // Both flags are shared by the two handlers in swapped roles. Each handler sets its own
        // flag and checks the other's, so whichever write finishes second updates the list.
        s flagRequested= new s();
        flagRequested.h=false;

        s flagApprover= new s();
        flagApprover.h=false;


        // Without my id, neither document is written and no callback fires.
        if( !TextUtils.isEmpty(myId)){//remove the request from my own document
            f usersFriendId = friendsCollection.d(myId);
            j.d(usersFriendId, "mFriendsCollection.document(myUserId)");

            Map approverFieldMap2 = b.i.a.f.L(new j0.f<>("friend_req_map", myApproverFieldMap));
            y setOptions = y.d;
            i<Void> task1 = usersFriendId.b(approverFieldMap2, setOptions);
            RequestResultHandler requestResultHandler1 = new RequestResultHandler(0, this, flagRequested, flagApprover, userDocument);
            f0_2 pendingTask = (f0_2) task1;
            Objects.requireNonNull(pendingTask);
            Executor taskExecutors=  b.h.b.b.j.k.a;
            pendingTask.f(taskExecutors, requestResultHandler1);
            pendingTask.e(taskExecutors, new FailureLogger(0, this));

            //remove the request from the requested user's document
            usersFriendId = friendsCollection.d(requestedUserId);
            j.d(usersFriendId, "mFriendsCollection.document(requestedUserId)");

            Map requestedFieldMap2 = b.i.a.f.L(new j0.f<>("friend_req_map", selfFieldMap));

            i<Void> then = usersFriendId.b(requestedFieldMap2, setOptions);
            RequestResultHandler requestResultHandler2 = new RequestResultHandler(1, this, flagApprover, flagRequested, userDocument);

            f0_2 requestedPendingTask = (f0_2) then;
            Objects.requireNonNull(requestedPendingTask);
            requestedPendingTask.f(taskExecutors, requestResultHandler2);
            requestedPendingTask.e(taskExecutors, new FailureLogger(1, this));
            j.d(requestedPendingTask, "requestedDocRef.set(\n   \u2026zedMessage)\n            }");
        }
        else{
            Log.e(this.tag, "my user Id is null");
        }


    }

    /**
     * listener and myUserId stay null here, so any path that reaches getListener ends in an
     * exception.
     */
    public FriendRequestManager() {
        tag = FriendRequestManager.class.getSimpleName();
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.b();
        friendsCollection = firestore.a("collection_friends");
        usersCollection = firestore.a("collection_users");
        friendList = new ArrayList<>();
        friendRequestList = new ArrayList<>();
        friendRequestMap= new HashMap<>();
    }

    /**
     * Never returns null; a missing listener ends in an exception.
     */
    public static final FriendsCallback getListener(FriendRequestManager manager){
        FriendsCallback listener = manager.listener;
        if( listener == null){
            j.k("mFirestoreListener");
            throw null;
        }
        else{
            return listener;
        }
    }

}
