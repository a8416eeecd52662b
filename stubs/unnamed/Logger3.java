// Stands in for R8-merged throw helpers: kotlin's require failure (failRequirement) and
// MediatorLiveData's argument error (error), both IllegalArgumentException, and Tink's parse failure
// (fail, a GeneralSecurityException).
package unnamed;

import java.security.GeneralSecurityException;

public final class Logger3 {
    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw Logger3.<RuntimeException>sneaky(new GeneralSecurityException(message));
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void e(String message) {
        throw new IllegalArgumentException(message);
    }
}
