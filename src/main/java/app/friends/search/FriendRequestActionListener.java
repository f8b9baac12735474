/*
 * Callback contract for accepting or declining one pending friend request row.
 */
package app.friends.search;

public interface FriendRequestActionListener {
    void onAccept(Object leaderboardUser);

    void onDecline(Object leaderboardUser);
}
