/*
 * Click handler for the search-friend sheet. Variant 0 only closes the sheet, and variant 1 sends
 * a friend request to the found user. The request path compares the presenter's own user id with
 * the found id. If they differ, it writes matching entries into both users' documents in the
 * friends collection. Either way it then shows a snackbar and closes the sheet.
 */
package app.friends.search;

import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.bmi.viewmodel.FriendViewModel;
import app.friends.request.FriendRequestManager;
import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class FriendRequestClickListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public FriendRequestClickListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		int i = this.variant;
		if (i == 0) {
			((SearchFriendSheet) this.target).dismissSheet();
			return;
		} else if (i != 1) {
			throw null;
		}
		FriendViewModel friendViewModel = ((SearchFriendSheet) this.target).viewModel;
		String myUserId = friendViewModel.presenter.myUserId;
		String foundUserId = ((SearchFriendSheet) this.target).mFoundFriendUserId;
		FragmentActivity activity;
		Resources resources;
		int messageId;
		// Case-sensitive, because ignoreCase is false. Kotlin's equals treats two nulls as equal,
		// so if both ids are null the click takes the add-yourself branch.
		if (!StringsKt.equals(myUserId, foundUserId, false)) {
			FriendViewModel friendViewModel2 = ((SearchFriendSheet) this.target).viewModel;
			String friendUserId = ((SearchFriendSheet) this.target).mFoundFriendUserId;
			FriendRequestManager friendRequestManager = friendViewModel2.presenter;
			CollectionReference friendsCollection = friendRequestManager.friendsCollection;
			String ownUserId = friendRequestManager.myUserId;
			DocumentReference myDocument = friendsCollection.document(ownUserId);
			DocumentReference friendDocument = friendRequestManager.friendsCollection.document(friendUserId);
			// Each side keys its entry by the other user's id. With own id A and friend B, B's
			// document gets friend_req_map {A: req_received} and A's document gets friend_req_map
			// {B: req_sent}.
			HashMap sentMap = MapsKt.hashMapOf(new Pair<>(friendUserId, "req_sent"));
			HashMap receivedMap = MapsKt.hashMapOf(new Pair<>(friendRequestManager.myUserId, "req_received"));
			Map friendUpdate = MapsKt.mapOf(new Pair<>("friend_req_map", receivedMap));
			// Merge keeps other fields and existing friend_req_map entries instead of replacing
			// the whole document.
			SetOptions merge = SetOptions.merge();
			// The friend's document records the received request, ours the sent one
			friendDocument.set(friendUpdate, merge);
			// Neither write's Task is awaited, so the snackbar below shows right away, before the
			// writes finish.
			myDocument.set(MapsKt.mapOf(new Pair<>("friend_req_map", sentMap)), merge);
			activity = ((SearchFriendSheet) this.target).getActivity();
			resources = ((SearchFriendSheet) this.target).getResources();
			messageId = R.string.friend_req_sent;
		} else {
			activity = ((SearchFriendSheet) this.target).getActivity();
			resources = ((SearchFriendSheet) this.target).getResources();
			messageId = R.string.add_urself_as_friend;
		}
		// The message comes from whichever branch ran, and the sheet closes in both cases.
		UiHelper.showSnackbar(activity, resources.getString(messageId));
		((SearchFriendSheet) this.target).dismissSheet();
	}
}
