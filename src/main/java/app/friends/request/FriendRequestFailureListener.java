/*
 * Task failure callback that logs an accept-friend-request error under FriendRequestManager's tag.
 * It appends the exception's localized message to a prefix naming the failing side: ME for variant
 * 0, Other for variant 1.
 */
package app.friends.request;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FriendRequestFailureListener implements OnFailureListener {
	public final int variant;
	public final Object target;

	public FriendRequestFailureListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override // com.google.android.gms.tasks.OnFailureListener
	public final void onFailure(Exception it) {
		int i = this.variant;
		// Both prefixes end in "==", so the message follows directly. For example, a message
		// "denied" logs as "ME > acceptFriendRequest failed==denied".
		String otherPrefix = "Other > acceptFriendRequest failed==";
		String myPrefix = "ME > acceptFriendRequest failed==";
		FriendRequestManager friendRequestManager;
		if (i == 0) {
			friendRequestManager = (FriendRequestManager) this.target;
			StringBuilder sb = new StringBuilder();
			sb.append(myPrefix);
			// A null localized message is appended as the text "null" by StringBuilder.
			sb.append(it.getLocalizedMessage());
			Log.e(friendRequestManager.tag, sb.toString());
		} else if (i == 1) {
			friendRequestManager = (FriendRequestManager) this.target;
			StringBuilder sb = new StringBuilder();
			sb.append(otherPrefix);
			sb.append(it.getLocalizedMessage());
			Log.e(friendRequestManager.tag, sb.toString());
		} else {
			// Variants other than 0 and 1 throw.
			throw null;
		}
	}
}
