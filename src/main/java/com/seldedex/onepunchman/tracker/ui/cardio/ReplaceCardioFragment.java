package com.seldedex.onepunchman.tracker.ui.cardio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.workout.model.UserProfile;
import app.bmi.viewmodel.UserInfoViewModel;
import app.cardio.CardioChipListener;
import app.cardio.CardioInfoObserver;
import app.util.AppUtils;
import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lets the user pick a new cardio type and save it to the user profile.
 */
public final class ReplaceCardioFragment extends Fragment implements View.OnClickListener {

  public final String TAG = ReplaceCardioFragment.class.getSimpleName();
  public TextView infoTitle;
  public TextView infoDetails;
  public ImageView infoDetailsIcon;
  public String mUserHeight;
  public UserProfile userProfile;
  public int cardioType;
  public Button updateCardioButton;
  public SwitchMaterial switchReplaceRunning;
  public LinearLayout replaceCardioParent;
  public ChipGroup chipGroup;
  public String mUserCardioExercise;
  public UserInfoViewModel profileViewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_replace_cardio, container, false);

    infoTitle = rootView.findViewById(R.id.replace_run_info);

    infoDetails = rootView.findViewById(R.id.replace_run_details);

    infoDetailsIcon = rootView.findViewById(R.id.iv_cardio_icon);

    updateCardioButton = rootView.findViewById(R.id.update_cardio);

    switchReplaceRunning = rootView.findViewById(R.id.switch_replace_running);
    replaceCardioParent = rootView.findViewById(R.id.parent_replace_options);
    chipGroup = rootView.findViewById(R.id.chip_group_replace_running);

    // Clicks are routed through onClick, which acts only on the update button id.
    updateCardioButton.setOnClickListener(this);

    // The listener receives this fragment, so it is attached only after all views are bound.
    chipGroup.setOnCheckedChangeListener(new CardioChipListener(this));

    // A provider built on this fragment gives a view model scoped to it. It is kept across
    // configuration changes but is not shared with the activity.
    ViewModelProvider viewModelProvider = new ViewModelProvider(this);
    profileViewModel = viewModelProvider.get(UserInfoViewModel.class);

    // Registered again on every view creation, with the view's lifecycle as the owner, so the
    // observer of an earlier view is removed when that view is destroyed.
    profileViewModel.userInfo
        .observe(getViewLifecycleOwner(), new CardioInfoObserver<>(this));

    return rootView;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Uses the simple class name as the screen name each time this runs.
    FragmentActivity requireActivity = requireActivity();
    AppUtils.trackScreen(requireActivity, TAG);
  }

  // Returns the chip group, failing if it is not bound yet
  public static final ChipGroup getChipGroup(ReplaceCardioFragment fragment) {
    ChipGroup chipGroup = fragment.chipGroup;
    if (chipGroup == null) {
      Intrinsics.throwUninitializedPropertyAccessException("chipGroup");
      throw null;
    }
    return chipGroup;
  }

  // Returns the user height, failing if it is not set yet
  public static final String getUserHeight(ReplaceCardioFragment fragment) {
    String userHeight = fragment.mUserHeight;
    if (userHeight == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mUserHeight");
      throw null;
    }
    return userHeight;
  }

  /**
   * Does nothing while userProfile is null. Otherwise it writes the selected cardioType into the
   * model, passes it to updateUserInfo and confirms with a snackbar.
   */
  public final void updateCardio() {

    if (userProfile != null) {
      userProfile.cardioType = cardioType;

      profileViewModel.updateUserInfo(userProfile);

      UiHelper.showSnackbar(getActivity(), getResources().getString(R.string.update_cardio_successfully));
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.update_cardio:
        updateCardio();
        break;
    }
  }

}
