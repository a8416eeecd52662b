// Stands in for Kotlin's outlined throws of error() and require() under the name the app uses.
package unnamed;

public final class Failures {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void invalid(String message) {
        throw new IllegalArgumentException(message);
    }
}
