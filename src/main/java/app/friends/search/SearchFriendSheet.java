/*
 * A bottom sheet that runs one query for the user_email field equal to searchEmail and passes its
 * snapshots to a UserSearchListener built on the view model's presenter. The view model's
 * friendRequest LiveData feeds a FoundFriendObserver. searchEmail must be set before the sheet's
 * view is created, because onCreateView reads it to build the query. Both buttons share
 * FriendRequestClickListener, told apart by 0 and 1, and reach the private views through the
 * static getters.
 */
package app.friends.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.bmi.viewmodel.FriendViewModel;
import app.friends.request.FriendRequestManager;
import app.friends.request.UserSearchListener;
import app.leaderboard.LeaderboardUser;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.seldedex.onepunchman.tracker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks the searched e-mail up in collection_users and shows the user found (FoundFriendObserver);
 * its add button sends a friend request and its close button dismisses the sheet.
 */
public final class SearchFriendSheet extends BottomSheetDialogFragment {
    /**
     * The caller uses this as the fragment tag when it shows the sheet.
     */
    public final String TAG = SearchFriendSheet.class.getSimpleName();
    public String searchEmail;
    /** The searching user's friends, to tell "already friends". */
    public List<LeaderboardUser> myFriendList = new ArrayList<>();
    public String mFoundFriendUserId;
    public ViewGroup mAdViewBanner;
    public FriendViewModel viewModel;
    private TextView nameTitle;
    private View addFriendFab;

    /**
     * Returns null until onCreateView has assigned the view; the same holds for the add button
     * getter.
     */
    public static TextView getNameTitle(SearchFriendSheet sheet) {
        return sheet.nameTitle;
    }

    public static View getAddFriendFab(SearchFriendSheet sheet) {
        return sheet.addFriendFab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_search_friend, container, false);
        nameTitle = view.findViewById(R.id.txt_found_friend);
        addFriendFab = view.findViewById(R.id.fab_add_friend);
        mAdViewBanner = view.findViewById(R.id.adView);
        addFriendFab.setOnClickListener(new FriendRequestClickListener(1, this));
        view.findViewById(R.id.btn_close_search).setOnClickListener(new FriendRequestClickListener(0, this));

        // ViewModelProvider(this) scopes the view model to this sheet, so it is not shared with
        // the fragment that opened it.
        viewModel = new ViewModelProvider(this).get(FriendViewModel.class);
        viewModel.friendRequest.observe(new SearchFriendLifecycleOwner(this), new FoundFriendObserver<>(this));
        FriendRequestManager presenter = viewModel.presenter;
        // A snapshot listener keeps delivering results after the first one, so later changes to a
        // matching document also reach the listener.
        presenter.usersCollection.whereEqualTo("user_email", searchEmail)
                .addSnapshotListener(new UserSearchListener<>(presenter));

        // Like the other screens, the banner is loaded only for users who are not pro.
        boolean isProUser = requireActivity().getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
                .getBoolean("key_is_pro_user", false);
        // A missing key reads as false, so the banner loads until the pro flag has been stored as
        // true.
        if (!isProUser) {
            // The layout's adView must be an AdView, or this cast throws ClassCastException.
            AdView adView = (AdView) mAdViewBanner;
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new SearchAdListener(this));
        }
        return view;
    }

    public void dismissSheet() {
        dismiss();
    }
}
