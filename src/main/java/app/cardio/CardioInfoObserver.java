/*
 * Reacts to each UserProfile delivery for the replace-cardio screen. It works out the current
 * cardio code from the profile and stores the raw height text, the code and the profile on the
 * fragment. It then sets the replace switch from that code: a non-running code checks the matching
 * chip, fills the info title and shows the replace panel. The switch listener is attached last,
 * after that state is set.
 */
package app.cardio;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import app.workout.model.UserProfile;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.cardio.ReplaceCardioFragment;
import com.google.android.material.chip.ChipGroup;

import kotlin.jvm.internal.Intrinsics;

public final class CardioInfoObserver<T>
    implements Observer<UserProfile> {

  public final ReplaceCardioFragment fragment;

  @Override
  public void onChanged(UserProfile userProfile) {
    final ReplaceCardioFragment replaceCardioFragment = fragment;
    String userHeight = userProfile.height;
    // the cardio value is stored in the user height column
    replaceCardioFragment.mUserHeight = userHeight;

    // mUserHeight must not be null, since length() is called on it. Three cases: this first check,
    // a purely numeric text, and anything else (empty included), which falls back to cardioType.
    final boolean setupWithOldImpl =
        fragment.mUserHeight.length() > 0
            && fragment.mUserHeight.contains("cm");
    // Examples: "175cm" takes the first branch and "113" the second, while "" and "1.75" reach the
    // last one.
    final boolean setupWithNewImpl =
        fragment.mUserHeight.length() > 0
            && TextUtils.isDigitsOnly(fragment.mUserHeight);
    if (setupWithOldImpl) {
      // the column still holds a real height, so the cardio type was never changed
      fragment.mUserCardioExercise = String.valueOf(userProfile.cardioType);
      Log.d(fragment.TAG, "user never changed cardio type");
    } else if (setupWithNewImpl) {
      fragment.mUserCardioExercise =
          fragment.mUserHeight;
      Log.d(fragment.TAG, "cardio type was saved in  mUserHeight ");
    } else {
      fragment.mUserCardioExercise = String.valueOf(userProfile.cardioType);
      Log.d(fragment.TAG, "cardio type was saved in  mUserHeight new impl");
    }
    fragment.userProfile = userProfile;

    // 111 = running, 113 = skipping, 114 = swimming, anything else = cycling
    final boolean initialSwitchState = !TextUtils.isEmpty(fragment.mUserCardioExercise)
        && !Intrinsics.areEqual(this.fragment.mUserCardioExercise, String.valueOf(111));
    if (initialSwitchState) {
      String cardioExercise = fragment.mUserCardioExercise;
      ChipGroup chipGroup = fragment.chipGroup;
      String cardioName;
      if (TextUtils.isEmpty(cardioExercise)
          || Intrinsics.areEqual(String.valueOf(111), cardioExercise))
        cardioName = "Running";
      else if (Intrinsics.areEqual(String.valueOf(113), cardioExercise)) {
        chipGroup.check(R.id.chip_skipping);
        cardioName = "Skipping";
      } else if (Intrinsics.areEqual(String.valueOf(114), cardioExercise)) {
        chipGroup.check(R.id.chip_swimming);
        cardioName = "Swimming";
      } else {
        // Any other code, such as a raw cardioType value not listed, lands on cycling.
        chipGroup.check(R.id.chip_cycling);
        cardioName = "Cycling";
      }
      TextView infoTitle = fragment.infoTitle;
      // The chosen name fills the format argument of update_cardio_info.
      infoTitle.setText(fragment.getResources()
          .getString(R.string.update_cardio_info,
              cardioName));
      LinearLayout replaceCardioParent = fragment.replaceCardioParent;
      replaceCardioParent.setVisibility(View.VISIBLE);
    }
    SwitchCompat switchReplaceRunning = fragment.switchReplaceRunning;
    switchReplaceRunning.setChecked(initialSwitchState);
    // Attached after setChecked, so the listener made here does not see the state change just
    // made. Each delivery replaces the previous listener with a new one.
    switchReplaceRunning.setOnCheckedChangeListener(new ReplaceCardioSwitchListener(fragment));
  }

  public CardioInfoObserver(ReplaceCardioFragment cardioFragment) {
    fragment = cardioFragment;
  }
}
