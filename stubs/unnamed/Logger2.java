// Stands in for kotlin.PreconditionsKt.error under the name the app uses: throws IllegalStateException.
package unnamed;

public final class Logger2 {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
