package app.friends.request;

import android.util.Log;

import app.leaderboard.LeaderboardUser;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.HashMap;

public final class RequestResultHandler<TResult> implements OnSuccessListener<Void> {
    // 0: update of my own document, 1: update of the requested user's document
    public final int kind;
    public final Object manager;
    /**
     * The same two flag objects are passed to both handlers in swapped order. See
     * declineFriendRequest.
     */
    public final Object ownFlag;
    public final Object otherFlag;
    public final Object user;

    /**
     * Marks one document update as done and, once the other one is done too,
     * removes the declined user from the friend request list.
     */
    @Override
    public final void onSuccess(Void result) {
        FriendRequestManager friendRequestManager;
        switch (this.kind) {
            case 0:
                Log.d(((FriendRequestManager)this.manager).tag,  "declineFriendRequest Passed");
                ((Ref.BooleanRef) this.ownFlag).element=true;
                //if the other update is done too remove the user from the list
                if (((Ref.BooleanRef) this.otherFlag).element) {
                    // Whichever update finishes second removes the user from the list and the map.
                    friendRequestManager = (FriendRequestManager)this.manager;
                    ArrayList<LeaderboardUser> requests=friendRequestManager.friendRequestList;
                    LeaderboardUser declinedUser=(LeaderboardUser) this.user;
                    // remove matches with equals and drops only the first equal element. If none
                    // matches, the list is left as it is.
                    requests.remove(declinedUser);
                    FriendRequestManager.getListener(friendRequestManager).onFriendRequestsLoaded(requests);
                    HashMap<String,String> map=friendRequestManager.friendRequestMap;
                    if (map.remove(declinedUser.userId) != null) {
                        FriendRequestManager.getListener(friendRequestManager).onFriendRequestMapLoaded(map);
                    }
                }
                return ;
            case 1:
                ((Ref.BooleanRef) this.ownFlag).element = true;
                Log.d(((FriendRequestManager)this.manager).tag, "declineFriendRequest Passedd");
                //if other flag and this flag is true remove the user from the list and the map
                if (((Ref.BooleanRef) this.otherFlag).element && ((Ref.BooleanRef) this.ownFlag).element) {
                    friendRequestManager = (FriendRequestManager)this.manager;
                    ArrayList<LeaderboardUser> requests=friendRequestManager.friendRequestList;
                    LeaderboardUser declinedUser=(LeaderboardUser) this.user;
                    requests.remove(declinedUser);
                    FriendRequestManager.getListener(friendRequestManager).onFriendRequestsLoaded(requests);
                    HashMap<String,String> map=friendRequestManager.friendRequestMap;
                    String key=declinedUser.userId;
                    // The listener is told about the map only when the key was actually present.
                    if (map.containsKey(key))
                    {
                        map.remove(key);
                        FriendRequestManager.getListener(friendRequestManager).onFriendRequestMapLoaded(map);
                    }
                }
                return ;
            default:
                // Any kind other than 0 or 1 throws.
                throw null;
        }

    }

    public RequestResultHandler(int kind, Object manager, Object ownFlag, Object otherFlag, Object user) {
        this.kind = kind;
        this.manager = manager;
        this.ownFlag = ownFlag;
        this.otherFlag = otherFlag;
        this.user = user;
    }

}
