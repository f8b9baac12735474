/*
 * Refreshes the home screen's step card each time the observed step count changes. The delivered
 * value only triggers the refresh: StepSummary computes today's steps from a StepsRepository built
 * on the application. The card shows the number, a space, then the stepper title string.
 */
package app.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.calories.steps.StepSummary;
import app.bmi.repository.StepsRepository;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.home.HomeFragment;

import java.util.Objects;

public final class StepCountObserver<T>
    implements Observer<Integer> {

  public final HomeFragment fragment;

  @Override
  public void onChanged(Integer t) {
    if (t != null) {
      // the delivered count is not shown; the steps are read again from the repository
      t.intValue();
      Objects.requireNonNull(fragment);
    }
    HomeFragment homeFragment = fragment;
    Log.d(homeFragment.logTag, "updateStepCountUi");
    // requireActivity and requireContext throw IllegalStateException if the fragment is not
    // attached when a value arrives.
    Activity activity = homeFragment.requireActivity();
    Application application = activity.getApplication();
    int steps = StepSummary.computeTodaySteps(new StepsRepository(application));
    TextView cardSteps = homeFragment.stepperCount;
    // E.g. 4200 steps gives "4200 " followed by the title text.
    StringBuilder sb = new StringBuilder();
    sb.append(steps);
    Context context = homeFragment.requireContext();
    sb.append(' ');
    Resources resources = context.getResources();
    sb.append(resources.getString(R.string.title_activity_stepper));
    cardSteps.setText(sb.toString());
  }

  public StepCountObserver(HomeFragment homeFragment) {
    fragment = homeFragment;
  }
}
