/*
 * Keeps a static flag and an initializer slot, both atomic so threads can read and change them
 * without locks. Its service-loader subclass registers every ZoneRulesProvider that the class
 * loader can find with the provider registry.
 */
package app.zone;

import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Loads rule providers into the runtime environment.
 */
public abstract class ZoneRulesInitializer {
    public static final AtomicBoolean INITIALIZED = new AtomicBoolean(false);
    /**
     * Holds one initializer at a time, and compareAndSet can replace it only if no other thread
     * changed it first.
     */
    public static final AtomicReference<ZoneRulesInitializer> INITIALIZER = new AtomicReference<>();

    public abstract void initializeProviders();

    public static class ServiceLoaderZoneRulesInitializer extends ZoneRulesInitializer {

        @Override
        public void initializeProviders() {
            // Registers every provider found by the service loader; providers rejected for
            // security reasons are skipped.
            for (ZoneRulesProvider provider : ServiceLoader.load(ZoneRulesProvider.class, ZoneRulesProvider.class.getClassLoader())) {
                try {
                    // A ServiceConfigurationError with a null cause fails the SecurityException
                    // check below and is rethrown as well.
                    ZoneRulesProvider.registerProvider(provider);
                } catch (ServiceConfigurationError err) {
                    // Any other cause is rethrown, so providers after the failing one are not
                    // registered.
                    if (!(err.getCause() instanceof SecurityException))
                        throw err;
                }
            }
        }
    }
}
