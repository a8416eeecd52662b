// Stands in for androidx.datastore.core.CorruptionException: the stored data cannot be read.
package unnamed;

import java.io.IOException;

public final class it0 extends IOException {
    public it0(String message, Throwable cause) {
        super(message, cause);
    }
}
