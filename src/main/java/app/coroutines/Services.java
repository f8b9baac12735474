/*
 * Supplies the coroutine library's Android providers as fixed iterators, one exception pre-handler
 * and one main dispatcher factory, each built anew on every call instead of being found by a
 * service lookup.
 */
package app.coroutines;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class Services {
   /**
    * Returns a fixed one-element iterator instead of a service lookup, and rethrows any failure as
    * ServiceConfigurationError, as a service loader would.
    */
   public static Iterator coroutineExceptionHandlers() {
      try {
         Iterator it = Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
         return it;
      } catch (Throwable error) {
         throw new ServiceConfigurationError(error.getMessage(), error);
      }
   }

   /**
    * Same pattern as the handler list: a single AndroidDispatcherFactory, with any construction
    * failure rethrown as ServiceConfigurationError carrying the original message and cause.
    */
   public static Iterator mainDispatcherFactories() {
      try {
         Iterator it = Arrays.asList(new MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
         return it;
      } catch (Throwable error) {
         throw new ServiceConfigurationError(error.getMessage(), error);
      }
   }
}
