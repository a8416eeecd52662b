// Stands in for R8-merged throw helpers: Tink's parse failure (fail, a GeneralSecurityException)
// and MediatorLiveData's argument error (error, an IllegalArgumentException).
package unnamed;

import java.security.GeneralSecurityException;

public final class Logger3 {
    private Logger3() {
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
}
