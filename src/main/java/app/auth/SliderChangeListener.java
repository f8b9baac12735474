/*
 * Copies the height slider's value into the form's height text on every change, whether the user
 * made it or not, truncating toward zero, so 170.9 shows as 170.
 */
package app.auth;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

import app.billing.databinding.LoginFormBinding;

public final class SliderChangeListener implements Slider.OnChangeListener {
  public final LoginFormBinding binding;

  public SliderChangeListener(LoginFormBinding binding) {
    this.binding = binding;
  }

  @Override
  public void onValueChange(Slider slider, float progress, boolean fromUser) {
    TextView textHeight = this.binding.textHeight;
    textHeight.setText(String.valueOf((int) progress));
  }
}
