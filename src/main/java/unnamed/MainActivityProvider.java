package unnamed;

import com.seldedex.onepunchman.tracker.MainActivity;

public final class MainActivityProvider implements f0.o.m {
   public final int kind;
   public final Object owner;

   @Override
   public final f0.o.h a() {
      f0.o.h lifecycle;
      // Both kinds return the owner's field i after casting it to MainActivity; any other kind
      // throws NullPointerException.
      switch(this.kind) {
         case 0:
            lifecycle = ((MainActivity)this.owner).i;
            break;
         case 1:
            lifecycle = ((MainActivity)this.owner).i;
            break;
         default:
            throw null;
      }

      return lifecycle;
   }

   public MainActivityProvider(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }
}
