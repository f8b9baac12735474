/*
 * Kotlin function taking a slider position, which writes that position, scaled by a float factor,
 * into the running slider's bubble.
 */
package app.home;

import com.ramotion.fluidslider.FluidSlider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatBubbleTextAction extends Lambda<Unit> implements Function1<Float, Unit> {

  public final AddWorkoutSheet fragment;

  public final float scale;

  @Override
  public Unit invoke(Float position) {
    float it = position.floatValue();
    FluidSlider runningSlider = fragment.runningSlider;
    // slider position times the scale, shown as a whole number
    runningSlider.setBubbleText(String.valueOf((int) (scale * it + 0)));
    return Unit.INSTANCE;
  }

  public FloatBubbleTextAction(AddWorkoutSheet addWorkoutSheet, int scaleNoRef, float scaleRef) {
    super(1);
    this.fragment = addWorkoutSheet;
    scale = scaleRef;
  }

}
