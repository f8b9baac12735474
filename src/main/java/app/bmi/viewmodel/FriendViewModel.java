/*
 * Receives friend data through the FriendsCallback methods called by its FriendRequestManager and
 * republishes each result in its own MutableLiveData for the views to observe. Every callback uses
 * setValue, so each one must be delivered on the main thread or LiveData throws. When the view
 * model is cleared it removes every listener registration the manager has collected, stopping
 * further callbacks.
 */
package app.bmi.viewmodel;

import android.util.Log;

import app.friends.request.FriendRequestManager;
import app.friends.request.FriendsCallback;
import app.leaderboard.LeaderboardUser;

import com.google.firebase.firestore.ListenerRegistration;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/**
 This class interacts with the view as a way of responding to events/requests from user interface elements,
 processing the data that the model presenter provides.
 */
public final class FriendViewModel extends ViewModel implements FriendsCallback {
    public final String tag = FriendViewModel.class.getSimpleName();
    /**
     * The manager receives this view model as its callback target, which is why the four callbacks
     * below exist.
     */
    public FriendRequestManager presenter = new FriendRequestManager(this);

    public MutableLiveData<List<LeaderboardUser>> friendList = new MutableLiveData<>();
    public MutableLiveData<LeaderboardUser> friendRequest = new MutableLiveData<>();
    public MutableLiveData<List<LeaderboardUser>> friendRequestUsers = new MutableLiveData<>();
    public MutableLiveData<HashMap<String , String>> friendRequestMap = new MutableLiveData<>();


    @Override
    public void onUserFound(LeaderboardUser user) {
         // user is passed on as received, without the checkNotNullParameter call the other callbacks make.
         friendRequest.setValue(user);
    }

    @Override
    public void onFriendRequestsLoaded(List<LeaderboardUser> friendReqDetailList) {
        Intrinsics.checkNotNullParameter(friendReqDetailList, "friendReqDetailList");
        friendRequestUsers.setValue(friendReqDetailList);
        // Logs the whole list, including each user's toString form.
        Log.i("findFriendRequestUsers", " " + friendReqDetailList);
    }

    @Override
    public void onFriendRequestMapLoaded(HashMap<String, String> friendRequestMap) {
        Intrinsics.checkNotNullParameter(friendRequestMap, "friendRequestMap");
        this.friendRequestMap.setValue(friendRequestMap);
    }

    @Override
    public void onFriendListLoaded(List<LeaderboardUser> friendList) {
        Intrinsics.checkNotNullParameter(friendList, "friendList");
        this.friendList.setValue(friendList);
    }

    @Override
    protected void onCleared() {
        // Removal happens once per registration; anything added to the list after clearing is not
        // removed here.
        for (ListenerRegistration registration : presenter.registrations) {
            registration.remove();
        }
    }
}
