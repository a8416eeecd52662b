// Stands in for androidx.collection's runtime helper that throws an IllegalArgumentException.
package unnamed;

public final class Preconditions {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
