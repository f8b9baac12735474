/*
 * Holds the shared state of the friend features, which the listener classes in this package read
 * and change. That state covers the friends and users collections, the signed-in user's id, the
 * friend and request lists, the request map and the live query registrations. declineFriendRequest
 * sends two merged writes that delete a pending request from both users' friends documents. Paired
 * handlers update the request list once both writes succeed, and every result reaches the UI
 * through getListener.
 */
package app.friends.request;

import android.text.TextUtils;
import android.util.Log;

import app.leaderboard.LeaderboardUser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class FriendRequestManager {
    public final String tag;
    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    public CollectionReference friendsCollection;
    public CollectionReference usersCollection;
    public final ArrayList<LeaderboardUser> friendList;
    public final ArrayList<LeaderboardUser> friendRequestList;
    public FriendsCallback listener;
    public HashMap<String, String> friendRequestMap;
    /** The snapshot queries started for the friend list, stopped when they are replaced or cleared. */
    public final ArrayList<ListenerRegistration> registrations = new ArrayList<>();

    /**
     * Read once in the callback constructor and null when no user is signed in;
     * declineFriendRequest then only logs an error.
     */
    public String myUserId;


    /**
     * Rejects a null callback before any field is set.
     */
    public FriendRequestManager(FriendsCallback firestoreListener) {
        Intrinsics.checkNotNullParameter(firestoreListener, "firestoreListener");

        tag = FriendRequestManager.class.getSimpleName();
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        friendsCollection = firestore.collection("collection_friends");
        usersCollection = firestore.collection("collection_users");
        friendList = new ArrayList<>();
        friendRequestList = new ArrayList<>();
        friendRequestMap= new HashMap<>();
        listener = firestoreListener;

        FirebaseUser user= auth.getCurrentUser();
        if(user!=null){
            myUserId =user.getUid();
            Log.e(tag,"Constructor uid is not null");
        }
        else{
            Log.e(tag,"Constructor uid is null");
        }
    }



    public final void declineFriendRequest(String requestedUserId, LeaderboardUser userDocument) {
        Intrinsics.checkNotNullParameter(requestedUserId, "requestedUserId");
        Intrinsics.checkNotNullParameter(userDocument, "userDocument");

        String myId= this.myUserId;


        // A delete sentinel stored under the requested user's id; merged into friend_req_map, it
        // removes only that key and leaves the other pending requests in place.
        HashMap myApproverFieldMap= new HashMap();
        FieldValue requestedIdDelete=FieldValue.delete();
        Intrinsics.checkNotNullExpressionValue(requestedIdDelete, "FieldValue.delete()");
        myApproverFieldMap.put(requestedUserId, requestedIdDelete);

        HashMap selfFieldMap= new HashMap();
        FieldValue myIdDelete=FieldValue.delete();
        Intrinsics.checkNotNullExpressionValue(myIdDelete, "FieldValue.delete()");
        // The mirror entry, which deletes my id from the requested user's friend_req_map.
        selfFieldMap.put(myId, myIdDelete);


        // Both handlers share these flags: each sets its own and checks the other's, so only the
        // write that finishes second updates the list. If my document succeeds first,
        // flagRequested becomes true and nothing else happens. When the other write later
        // succeeds, flagApprover becomes true, sees flagRequested set and removes the user.
        Ref.BooleanRef flagRequested= new Ref.BooleanRef();
        flagRequested.element=false;

        Ref.BooleanRef flagApprover= new Ref.BooleanRef();
        flagApprover.element=false;


        // TextUtils.isEmpty treats null and the empty string alike, so neither write starts
        // without a signed-in id.
        if( !TextUtils.isEmpty(myId)){//remove the request from my own document
            DocumentReference friendsDoc = friendsCollection.document(myId);
            Intrinsics.checkNotNullExpressionValue(friendsDoc, "mFriendsCollection.document(myUserId)");

            Map myDocUpdate = MapsKt.mapOf(new Pair<>("friend_req_map", myApproverFieldMap));
            // Merge keeps the document's other fields and creates the document if it does not
            // exist.
            SetOptions setOptions = SetOptions.merge();
            Task<Void> myDocTask = friendsDoc.set(myDocUpdate, setOptions);
            RequestResultHandler myDocHandler = new RequestResultHandler(0, this, flagRequested, flagApprover, userDocument);
            Task<Void> pendingTask = myDocTask;
            Objects.requireNonNull(pendingTask);
            // Both handlers run on the main thread, so their flag checks and list changes never
            // interleave and the callbacks land on the UI thread.
            Executor taskExecutors=  TaskExecutors.MAIN_THREAD;
            pendingTask.addOnSuccessListener(taskExecutors, myDocHandler);
            // A failed write is only logged and its flag stays false, so the user stays in the
            // request list.
            pendingTask.addOnFailureListener(taskExecutors, new FailureLogger(0, this));

            //remove the request from the requested user's document
            friendsDoc = friendsCollection.document(requestedUserId);
            Intrinsics.checkNotNullExpressionValue(friendsDoc, "mFriendsCollection.document(requestedUserId)");

            Map requestedDocUpdate = MapsKt.mapOf(new Pair<>("friend_req_map", selfFieldMap));

            Task<Void> requestedDocTask = friendsDoc.set(requestedDocUpdate, setOptions);
            // The flags are passed in the reverse order of the first handler, which lets each
            // handler see the other's progress.
            RequestResultHandler requestedDocHandler = new RequestResultHandler(1, this, flagApprover, flagRequested, userDocument);

            Task<Void> requestedPendingTask = requestedDocTask;
            Objects.requireNonNull(requestedPendingTask);
            requestedPendingTask.addOnSuccessListener(taskExecutors, requestedDocHandler);
            requestedPendingTask.addOnFailureListener(taskExecutors, new FailureLogger(1, this));
            Intrinsics.checkNotNullExpressionValue(requestedPendingTask, "requestedDocRef.set(\n   \u2026zedMessage)\n            }");
        }
        else{
            Log.e(this.tag, "my user Id is null");
        }


    }

    /**
     * Leaves listener and myUserId null; until listener is assigned, getListener on this instance
     * throws.
     */
    public FriendRequestManager() {
        tag = FriendRequestManager.class.getSimpleName();
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        friendsCollection = firestore.collection("collection_friends");
        usersCollection = firestore.collection("collection_users");
        friendList = new ArrayList<>();
        friendRequestList = new ArrayList<>();
        friendRequestMap= new HashMap<>();
    }

    /**
     * The Kotlin intrinsic throws UninitializedPropertyAccessException itself, so the throw after
     * it is never reached.
     */
    public static final FriendsCallback getListener(FriendRequestManager manager){
        FriendsCallback listener = manager.listener;
        if( listener == null){
            Intrinsics.throwUninitializedPropertyAccessException("mFirestoreListener");
            throw null;
        }
        else{
            return listener;
        }
    }

}
