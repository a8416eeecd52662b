// Stands in for the outlined check failure of Kotlin code: throws IllegalStateException(message).
package unnamed;

public final class a00 {
    private a00() {
    }

    public static void k(String message) {
        throw new IllegalStateException(message);
    }
}
