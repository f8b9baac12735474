package unnamed;

import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;

public final class StepperHomeLiveDataSource implements f0.o.m {
   public final int kind;
   public final Object owner;

   @Override
   public final f0.o.h a() {
      f0.o.h lifecycle;
      // All four kinds return the owner's U field, so kind only needs to be 0 to 3; any other
      // value throws NullPointerException.
      switch(this.kind) {
         case 0:
            lifecycle = ((StepperHomeFragment)this.owner).U;
            break;
         case 1:
            lifecycle = ((StepperHomeFragment)this.owner).U;
            break;
         case 2:
            lifecycle = ((StepperHomeFragment)this.owner).U;
            break;
         case 3:
            lifecycle = ((StepperHomeFragment)this.owner).U;
            break;
         default:
            throw null;
      }

      return lifecycle;
   }

   public StepperHomeLiveDataSource(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }
}
