/*
 * Holds a shared logger and an IndexedKey built from 27, and on class load creates an
 * EnvironmentBinding for the current platform's environment, but only when that platform has a
 * backend.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class AppConfig {
    public static final Logger log = Logger.getLogger(AppConfig.class.getName());
    public static final IndexedKey defaults = new IndexedKey(27);

    static {
        PlatformHolder platform = PlatformHolder.CURRENT;
        if (platform.backend != null) {
            PlatformEnvironment environment = platform.environment;
            // the binding is created only for its side effects
            new EnvironmentBinding(environment, null);
        }
    }
}
