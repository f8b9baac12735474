package app.bmi.callback;

import android.widget.TextView;

import app.billing.databinding.ButtonSliderBinding;

import com.google.android.material.slider.Slider;

import j0.q.c.j;

public final class HeightSliderListener implements b.h.b.c.a0.a {
  public final ButtonSliderBinding binding;

  @Override
  public void a(Object obj, float value, boolean fromUser) {
    // The cast truncates, so 175.9 shows as "175". fromUser is not checked, so programmatic
    // changes update the text as well.
    int sliderValue = (int) value;
    j.e((Slider) obj, "<anonymous parameter 0>");
    TextView textHeight = this.binding.textHeight;
    j.d(textHeight, "textHeight");
    textHeight.setText(String.valueOf(sliderValue));
  }

  public HeightSliderListener(ButtonSliderBinding buttonSliderBinding) {
    this.binding = buttonSliderBinding;
  }
}
