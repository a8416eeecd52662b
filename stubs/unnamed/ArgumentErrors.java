// Stands in for Tink's parser argument failure: a wrong type URL is a GeneralSecurityException.
package unnamed;

import java.security.GeneralSecurityException;

public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    public static void fail(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
