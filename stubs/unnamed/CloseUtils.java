// Stands in for kotlin.io.CloseableKt.closeFinally under another name; hands on to Closeables.
package unnamed;

import java.io.Closeable;

public final class CloseUtils {
    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        Closeables.closeFinally(closeable, cause);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        Closeables.closeFinally(closeable, cause);
    }

    public static java.util.concurrent.Future completedFuture(Object value) {
        return java.util.concurrent.CompletableFuture.completedFuture(value);
    }
}
