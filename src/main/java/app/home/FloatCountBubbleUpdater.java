/*
 * A one-argument Kotlin function object that turns a slider position into bubble text. progress is
 * a scale captured at construction, screen is the AddWorkoutSheet that owns the sliders, and
 * sliderIndex chooses which slider gets the text. Each branch unboxes the position, multiplies it
 * by progress and writes the product cut to an int. The three branches differ only in the slider
 * field they read.
 */
package app.home;

import com.ramotion.fluidslider.FluidSlider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the scaled value under a slider's position into its bubble. sliderIndex 0 is the pushup
 * slider, 1 the situp slider and 2 the squat slider.
 */
public final class FloatCountBubbleUpdater extends Lambda<Unit> implements Function1<Float, Unit> {
    public final int sliderIndex;
    public final int extra;
    /**
     * Must be an AddWorkoutSheet, and progress must be a Float or null, or the casts fail.
     */
    public final Object screen;
    public final Object progress;

    public FloatCountBubbleUpdater(int sliderIndex, int extra, Object screen, Object progress) {
        // super(1) gives the Lambda base class its arity of one parameter.
        super(1);
        this.sliderIndex = sliderIndex;
        this.extra = extra;
        this.screen = screen;
        this.progress = progress;
    }

    /**
     * value is the slider position; a null argument fails when it is unboxed.
     */
    @Override
    public final Unit invoke(Float value) {
        switch (this.sliderIndex) {
            case 0: {
                // A null position throws NullPointerException here, before progress is checked. A
                // position of 0 always shows "0".
                float position = ((Number) value).floatValue();
                Float val = (Float) this.progress;

                // With no progress value the bubble keeps its old text.
                if (val != null) {
                    FluidSlider pushupSlider = ((AddWorkoutSheet) this.screen).pushupSlider;
                    // An unassigned slider makes Intrinsics throw
                    // UninitializedPropertyAccessException with the field's name. The throw null
                    // after it is never reached.
                    if (pushupSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pushupSlider");
                        throw null;
                    }
                    // Scaled and truncated toward zero: progress 50 at position 0.37 gives 18.5,
                    // which is shown as "18".
                    pushupSlider.setBubbleText(String.valueOf((int) (val * position)));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                float position = ((Number) value).floatValue();
                Float val = (Float) this.progress;

                if (val != null) {
                    FluidSlider situpSlider = ((AddWorkoutSheet) this.screen).situpSlider;
                    if (situpSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("situpSlider");
                        throw null;
                    }
                    // Java's float-to-int cast saturates, so a product above 2,147,483,647 shows
                    // as 2147483647 rather than wrapping.
                    situpSlider.setBubbleText(String.valueOf((int) (val * position)));
                }
                return Unit.INSTANCE;
            }

            case 2: {
                float position = ((Number) value).floatValue();
                Float val = (Float) this.progress;

                if (val != null) {
                    FluidSlider squatsSlider = ((AddWorkoutSheet) this.screen).squatsSlider;
                    if (squatsSlider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("squatsSlider");
                        throw null;
                    }
                    // Position 1.0 shows the whole progress value: 50 × 1.0 gives "50".
                    squatsSlider.setBubbleText(String.valueOf((int) (val * position)));
                }
                return Unit.INSTANCE;
            }
        }
        // Any index other than 0, 1 or 2 throws NullPointerException.
        throw null;
    }
}
