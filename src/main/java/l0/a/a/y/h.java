package l0.a.a.y;

import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Loads rule providers into the runtime environment.
 */
public abstract class h {
    public static final AtomicBoolean a = new AtomicBoolean(false);
    public static final AtomicReference<h> b = new AtomicReference<>();

    public abstract void a();

    public static class a extends h {

        @Override
        public void a() {
            // Registers every provider found by the service loader; providers rejected for
            // security reasons are skipped.
            for (ZoneRulesProvider provider : ServiceLoader.load(ZoneRulesProvider.class, ZoneRulesProvider.class.getClassLoader())) {
                try {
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
