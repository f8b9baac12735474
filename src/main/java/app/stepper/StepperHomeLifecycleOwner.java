/*
 * A LifecycleOwner that passes on a StepperHomeFragment's own lifecycle, not its view lifecycle.
 * Observers registered with it therefore follow the fragment. owner must be a StepperHomeFragment,
 * or getLifecycle throws ClassCastException.
 */
package app.stepper;

import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class StepperHomeLifecycleOwner implements LifecycleOwner {
   public final int kind;
   /**
    * Typed as Object and cast again on every call.
    */
   public final Object owner;

   @Override
   public final Lifecycle getLifecycle() {
      Lifecycle lifecycle;
      // All four kinds return the owner's lifecycle, so kind only needs to be 0 to 3; any other
      // value throws NullPointerException.
      switch(this.kind) {
         case 0:
            lifecycle = ((StepperHomeFragment)this.owner).getLifecycle();
            break;
         case 1:
            lifecycle = ((StepperHomeFragment)this.owner).getLifecycle();
            break;
         case 2:
            lifecycle = ((StepperHomeFragment)this.owner).getLifecycle();
            break;
         case 3:
            lifecycle = ((StepperHomeFragment)this.owner).getLifecycle();
            break;
         default:
            throw null;
      }

      return lifecycle;
   }

   public StepperHomeLifecycleOwner(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }
}
