/*
 * Copies weight and height from each non-null observed user profile into the stepper home
 * fragment. A null profile only logs an error and leaves both fields as they were.
 */
package app.stepper.ads;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;

import app.workout.model.UserProfile;

public final class UserProfileObserver implements Observer {
  public final StepperHomeFragment fragment;

  public UserProfileObserver(StepperHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object o) {
    UserProfile profile = (UserProfile) o;
    if (profile != null) {
      // The weight column is text.
      try {
        fragment.weight = Double.parseDouble(profile.weight);
      } catch (NumberFormatException e) {
        // An empty or non-numeric weight keeps the previous one.
      }
      // Height is copied even when the weight text failed to parse.
      fragment.height = profile.height;
    } else {
      Log.e(fragment.tag, "initViewModel : User profile is null");
    }
  }
}
