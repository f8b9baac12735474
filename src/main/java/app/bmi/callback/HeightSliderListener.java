/*
 * Copies the height slider's value into the textHeight label of the bound layout on every change,
 * whether the change comes from the user or from code.
 */
package app.bmi.callback;

import android.widget.TextView;

import app.billing.databinding.ButtonSliderBinding;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

public final class HeightSliderListener implements Slider.OnChangeListener {
  public final ButtonSliderBinding binding;

  @Override
  public void onValueChange(Slider slider, float value, boolean fromUser) {
    // The cast truncates toward zero, so 172.8 shows as "172".
    int sliderValue = (int) value;
    Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
    TextView textHeight = this.binding.textHeight;
    Intrinsics.checkNotNullExpressionValue(textHeight, "textHeight");
    textHeight.setText(String.valueOf(sliderValue));
  }

  public HeightSliderListener(ButtonSliderBinding buttonSliderBinding) {
    this.binding = buttonSliderBinding;
  }
}
