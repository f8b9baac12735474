/*
 * Exposes the stepper home fragment's lifecycle as a separate LifecycleOwner, so anything
 * observing through it follows the fragment's own lifecycle states.
 */
package app.stepper.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;

public final class StepperLifecycleOwner implements LifecycleOwner {
  public StepperLifecycleOwner(StepperHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Lifecycle getLifecycle() {
    return fragment.getLifecycle();
  }

  public final StepperHomeFragment fragment;
}
