/*
 * Updates the stepper switch label on each repeat of an animation, using the pause_workout string
 * when built with isRunning true and resume_workout otherwise. Start and end do nothing, so the
 * label changes only if the animation repeats.
 */
package app.stepper.ads;

import android.content.res.Resources;
import android.view.animation.Animation;
import android.widget.TextView;

import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;
import com.seldedex.onepunchman.tracker.R;

public final class SwitchLabelAnimationListener implements Animation.AnimationListener {
  /**
   * This is fixed at construction, so a change of running state needs a new listener.
   */
  public final boolean isRunning;

  public SwitchLabelAnimationListener(StepperHomeFragment fragment, boolean isRunning) {
    this.fragment = fragment;
    this.isRunning = isRunning;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
    TextView switchLabel;
    int labelRes;
    Resources resources;
    if (this.isRunning) {
      switchLabel = StepperHomeFragment.getViewBinder(this.fragment).steprSwitchLabel;
      resources = this.fragment.getResources();
      labelRes = R.string.pause_workout;
    } else {
      switchLabel = StepperHomeFragment.getViewBinder(this.fragment).steprSwitchLabel;
      resources = this.fragment.getResources();
      labelRes = R.string.resume_workout;
    }

    switchLabel.setText(resources.getString(labelRes));
  }

  public final StepperHomeFragment fragment;
}
