/*
 * Opens the device's battery settings when the stepper action view is clicked. requireContext
 * throws if the fragment is not attached.
 */
package app.stepper.ads;

import android.view.View;

import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;

import app.util.AppUtils;

public final class StepperActionClickListener implements View.OnClickListener {
  public StepperActionClickListener(StepperHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    AppUtils.openBatterySettings(this.fragment.requireContext());
  }

  public final StepperHomeFragment fragment;
}
