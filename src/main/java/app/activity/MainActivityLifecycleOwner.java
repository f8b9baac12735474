/*
 * Gives MainActivity's Lifecycle to code that asks a LifecycleOwner, by forwarding to the activity
 * held in owner. Both accepted kinds lead to the same call.
 */
package app.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.seldedex.onepunchman.tracker.MainActivity;

public final class MainActivityLifecycleOwner implements LifecycleOwner {
   /**
    * Only 0 and 1 pass getLifecycle. The constructor does not check this, so a bad kind fails only
    * when the lifecycle is first asked for.
    */
   public final int kind;
   /**
    * Typed Object but cast to MainActivity on each call, so any other object fails with
    * ClassCastException at getLifecycle.
    */
   public final Object owner;

   @Override
   public final Lifecycle getLifecycle() {
      Lifecycle lifecycle;
      // Both kinds return the owner's lifecycle after casting it to MainActivity; any other kind
      // throws NullPointerException.
      switch(this.kind) {
         case 0:
            lifecycle = ((MainActivity)this.owner).getLifecycle();
            break;
         case 1:
            lifecycle = ((MainActivity)this.owner).getLifecycle();
            break;
         default:
            throw null;
      }

      return lifecycle;
   }

   public MainActivityLifecycleOwner(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }
}
