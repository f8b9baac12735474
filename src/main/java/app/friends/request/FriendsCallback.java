/*
 * Declares the callbacks that deliver friend search, request and friend list results to one
 * listener.
 */
package app.friends.request;

import app.leaderboard.LeaderboardUser;

import java.util.HashMap;
import java.util.List;

public interface FriendsCallback {
    /**
     * Receives null when a search finds no user or fails.
     */
    void onUserFound(LeaderboardUser userEntity);
    void onFriendRequestsLoaded(List<LeaderboardUser> requestUserList);
    void onFriendRequestMapLoaded(HashMap<String,String> requestUserMap);
    void onFriendListLoaded(List<LeaderboardUser> requestUserList);

}
