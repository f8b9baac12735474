/*
 * Shows a BMI result card built from the fragment's arguments (BMI, body-fat value, result key,
 * optional height and cardio type). When a height is supplied, creating the view also writes the
 * height and cardio type to the signed-in user's Firestore document through the view model's
 * request manager. A close button finishes the host activity, and each resume records a screen
 * view.
 */
package com.seldedex.onepunchman.bmi.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bmi.callback.ResultAnimatorListener;
import app.billing.databinding.FabCardBinding;
import app.bmi.viewmodel.FriendViewModel;
import app.friends.request.FriendRequestManager;
import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;

/**
 * A simple  fragment subclass.
 */
public final class BmiResultFragment extends Fragment {
    public FriendViewModel viewModel;
    public int bmiResultKey;
    public String userBfp;
    public String userHeight;
    public String userBmi;
    public final String tag = BmiResultFragment.class.getSimpleName();
    /**
     * Defaults to 111 until arguments are read; 0 is later mapped back to this value.
     */
    public int cardioType = 111;
    public FabCardBinding viewBinding ;

    public BmiResultFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userBmi = getArguments().getString("key_user_bmi", null).toString();
            userBfp = getArguments().getString("key_user_bfp", null).toString();
            bmiResultKey = getArguments().getInt("key_user_bmi_result_key");
            userHeight = getArguments().getString("key_user_bmi_height_key", null);
            // getInt returns 0 when the key is absent, so a missing cardio type arrives here as 0.
            cardioType = getArguments().getInt("key_user_bmi_cardio_key");

        }
        // Scoped to this fragment, so the view model lives as long as the fragment, not the
        // activity.
        viewModel = new ViewModelProvider(this).get(FriendViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, so the root is returned unattached and added by the
        // fragment manager.
        viewBinding = FabCardBinding.inflate(getLayoutInflater());
        viewBinding.gradientLoader.addAnimatorListener(new ResultAnimatorListener(this));
        // A cardio type of 0, for example from a missing argument, becomes 111 before it is
        // stored.
        if (cardioType == 0)
            cardioType = 111;

        // The Firestore write happens only when a height argument was passed.
        if (userHeight != null) {
            // Store the user's height and cardio type on the signed-in user's document
            FriendRequestManager requestManager = viewModel.presenter;
            Log.d(requestManager.tag, "updateUserHeightOnFireStore called");
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                // With no signed-in user, myUserId keeps whatever value it already held.
                requestManager.myUserId = currentUser.getUid();
            } else {
                Log.e(requestManager.tag, "uid is null");
            }
            String currentUserId = requestManager.myUserId;
            if (currentUserId != null) {
                DocumentReference myDocRef = requestManager.usersCollection.document(currentUserId);
                // Firestore update changes only these two fields and fails if the document does
                // not exist; the returned task is not observed, so failures go unreported.
                myDocRef.update("user_height", userHeight, "user_cardio_type", cardioType);
            } else {
                Log.e(requestManager.tag, "updateUserHeightOnFireStore uid is null2");
            }
            Log.d(viewModel.tag, "Jorund updateHeightAndCardioType called = FVM");
        }
        viewBinding.fabClose.setOnClickListener(v -> requireActivity().finish());

        return viewBinding.getRoot();
    }

    /**
     * Returns null until onCreateView has run.
     */
    public static FabCardBinding getViewBinding(BmiResultFragment fragment) {
        return fragment.viewBinding;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is tracked under the class's simple name on every resume, not just the first.
        AppUtils.trackScreen(requireActivity(), tag);
    }
}
