/*
 * A one-argument Kotlin function object that writes a count-based value into the bubble of one of
 * an AddWorkoutSheet's sliders. count is the whole-number total captured at construction, the
 * argument is the slider position, and their product cut to an int becomes the text. It matches
 * FloatCountBubbleUpdater except that count is an Integer.
 */
package app.home;

import com.ramotion.fluidslider.FluidSlider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * holder must be an AddWorkoutSheet and count an Integer or null, or the casts throw
 * ClassCastException on the first call.
 */
public final class IntCountBubbleUpdater extends Lambda<Unit> implements Function1<Float, Unit> {
   public final Object count;
   public final int extra;
   public final Object holder;
   public final int kind;

   @Override
   public final Unit invoke(Float value) {
      float it;
      // kind picks the slider: 0 pushup, 1 situp, 2 squats; any other kind throws
      // NullPointerException.
      switch(this.kind) {
         case 0: {
            // A null position throws NullPointerException here, before count is looked at.
            it = ((Number)value).floatValue();
            Integer resolvedCount = (Integer)this.count;
            // With no count, the bubble text is left unchanged.
            if (resolvedCount != null) {
               // value scales count and the product is truncated toward zero: count 50 and value
               // 0.37 give 18.
               int progress = (int)(resolvedCount.intValue() * it);
               FluidSlider slider = ((AddWorkoutSheet)this.holder).pushupSlider;
               if (slider == null) {
                  // An unset slider passes its name to Intrinsics.throwUninitializedPropertyAccessException and the method never returns
                  // normally, because throw null follows.
                  Intrinsics.throwUninitializedPropertyAccessException("pushupSlider");
                  throw null;
               }

               slider.setBubbleText(String.valueOf(progress));
            }

            return Unit.INSTANCE;
         }
         case 1: {
            it = ((Number)value).floatValue();
            Integer resolvedCount = (Integer)this.count;
            if (resolvedCount != null) {
               // Count 20 at position 0.5 gives 10. Position 0 always gives 0, and position 1
               // gives the full count.
               int progress = (int)(resolvedCount.intValue() * it);
               FluidSlider slider = ((AddWorkoutSheet)this.holder).situpSlider;
               if (slider == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("situpSlider");
                  throw null;
               }

               slider.setBubbleText(String.valueOf(progress));
            }

            return Unit.INSTANCE;
         }
         case 2: {
            it = ((Number)value).floatValue();
            Integer resolvedCount = (Integer)this.count;
            if (resolvedCount != null) {
               // The int is widened to float before it is multiplied, so counts above 16,777,216
               // can lose precision before the cast back.
               int progress = (int)(resolvedCount.intValue() * it);
               FluidSlider slider = ((AddWorkoutSheet)this.holder).squatsSlider;
               if (slider == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("squatsSlider");
                  throw null;
               }

               slider.setBubbleText(String.valueOf(progress));
            }

            return Unit.INSTANCE;
         }
         default:
            throw null;
      }
   }

   /**
    * super(1) gives the Lambda base class its arity of one parameter.
    */
   public IntCountBubbleUpdater(int kind, int extra, Object holder, Object count) {
      super(1);
      this.kind = kind;
      this.extra = extra;
      this.holder = holder;
      this.count = count;
   }
}
