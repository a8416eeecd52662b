// Stands in for Kotlin's string concatenation of a prefix and a long under the app's name.
package unnamed;

public final class StringFormat {
    public static String format(long value, String prefix) {
        return prefix + value;
    }
}
