/*
 * Keeps the stepper home fragment's step count in step with the observed value and refreshes its
 * step display. A null update keeps the previous stepCount but still refreshes the display.
 */
package app.stepper.ads;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;

public final class StepCountObserver implements Observer {
  public StepCountObserver(StepperHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object t) {
    Integer it = (Integer) t;

    if (it != null) {
      fragment.stepCount = it;
    }

    StepperHomeFragment homeFragment = fragment;
    Log.d(homeFragment.tag, "updateStepCountUi");
    int shownStepCount = homeFragment.todayRowSteps;
    // A negative value is an offset from the current step count
    if (shownStepCount != Integer.MIN_VALUE && shownStepCount < 0) {
      // With todayRowSteps at -200 and stepCount at 1500, 1300 is shown, while Integer.MIN_VALUE
      // passes through unchanged.
      shownStepCount += homeFragment.stepCount;
    }

    homeFragment.shownStepCount = shownStepCount;
    homeFragment.updateStepCountUi(shownStepCount);
  }

  public final StepperHomeFragment fragment;
}
