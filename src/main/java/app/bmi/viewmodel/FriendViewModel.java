package app.bmi.viewmodel;

import android.util.Log;

import app.friends.request.FriendRequestManager;
import app.friends.request.FriendsCallback;
import app.leaderboard.LeaderboardUser;

import f0.o.b0;
import f0.o.s;

import j0.q.c.j;

import java.util.HashMap;
import java.util.List;

/**
 This class interacts with the view as a way of responding to events/requests from user interface elements,
 processing the data that the model presenter provides.
 */
public final class FriendViewModel extends b0 implements FriendsCallback {
    public final String tag = FriendViewModel.class.getSimpleName();
    /**
     * Field initializers run in textual order, so presenter is built, with this as its callback,
     * before the four holders below exist; a callback made during that construction would find
     * them null.
     */
    public FriendRequestManager presenter = new FriendRequestManager(this);

    public s<List<LeaderboardUser>> friendList = new s<>();
    public s<LeaderboardUser> friendRequest = new s<>();
    public s<List<LeaderboardUser>> friendRequestUsers = new s<>();
    public s<HashMap<String , String>> friendRequestMap = new s<>();


    @Override
    public void onUserFound(LeaderboardUser user) {
         // user is passed on as received, without the j.e call the other callbacks make.
         friendRequest.i(user);
    }

    @Override
    public void onFriendRequestsLoaded(List<LeaderboardUser> friendReqDetailList) {
        j.e(friendReqDetailList, "friendReqDetailList");
        friendRequestUsers.i(friendReqDetailList);
        Log.i("findFriendRequestUsers", " " + friendReqDetailList);
    }

    @Override
    public void onFriendRequestMapLoaded(HashMap<String, String> friendRequestMap) {
        j.e(friendRequestMap, "friendRequestMap");
        this.friendRequestMap.i(friendRequestMap);
    }

    @Override
    public void onFriendListLoaded(List<LeaderboardUser> friendList) {
        j.e(friendList, "friendList");
        this.friendList.i(friendList);
    }
}
