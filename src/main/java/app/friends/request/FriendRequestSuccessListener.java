/*
 * Task success callback for an accept-friend-request write on one side: variant 0 for ME, variant
 * 1 for Other. It logs the success, sets receivedFlag, and calls declineFriendRequest with the
 * stored friend id and user if sentFlag is already set. The flags are mutable Ref.BooleanRef
 * boxes, so this write is visible to any other code holding the same box.
 */
package app.friends.request;

import android.util.Log;

import app.leaderboard.LeaderboardUser;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Ref;

public final class FriendRequestSuccessListener implements OnSuccessListener<Void> {
	public final int variant;
	public final Object manager;
	public final Object receivedFlag;
	public final Object sentFlag;
	public final Object friendUserId;
	public final Object user;

	public FriendRequestSuccessListener(int variant, Object manager, Object receivedFlag, Object sentFlag, Object friendUserId, Object user) {
		this.variant = variant;
		this.manager = manager;
		this.receivedFlag = receivedFlag;
		this.sentFlag = sentFlag;
		this.friendUserId = friendUserId;
		this.user = user;
	}

	@Override // com.google.android.gms.tasks.OnSuccessListener
	public final void onSuccess(Void it) {
		int i = this.variant;
		if (i == 0) {
			Log.d(((FriendRequestManager) this.manager).tag, "ME > acceptFriendRequest Passed==Friend Request Accepted");
			((Ref.BooleanRef) this.receivedFlag).element = true;
			// Checked only at this moment. If sentFlag becomes true after this callback runs, this
			// listener makes no follow-up call.
			if (((Ref.BooleanRef) this.sentFlag).element) {
				((FriendRequestManager) this.manager).declineFriendRequest((String) this.friendUserId, (LeaderboardUser) this.user);
			}
		} else if (i == 1) {
			Log.d(((FriendRequestManager) this.manager).tag, "Other > acceptFriendRequest Passed==Friend Request Accepted");
			((Ref.BooleanRef) this.receivedFlag).element = true;
			if (((Ref.BooleanRef) this.sentFlag).element) {
				((FriendRequestManager) this.manager).declineFriendRequest((String) this.friendUserId, (LeaderboardUser) this.user);
			}
		} else {
			// Any other variant throws.
			throw null;
		}
	}
}
