/*
 * Provides two shared one-argument Kotlin functions, ignoreAll and ignoreOther, that behave the
 * same way.
 */
package app.coroutines;

// Accepts a Throwable and ignores it.
public final class IgnoreHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final IgnoreHandler ignoreAll = new IgnoreHandler(0);
   public static final IgnoreHandler ignoreOther = new IgnoreHandler(1);

   @Override
   public final Object invoke(Object value) {
      switch(this.index) {
         case 0: {
            Throwable it = (Throwable)value;
            return null;
         }
         case 1: {
            Throwable it = (Throwable)value;
            return null;
         }
         default:
            // Only indexes 0 and 1 are handled. Any other index, which the public constructor
            // allows, throws a NullPointerException from invoke.
            throw null;
      }
   }

   public IgnoreHandler(int index) {
      // Arity one matches Function1.
      super(1);
      this.index = index;
   }

   public final int index;
}
