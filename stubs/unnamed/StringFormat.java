// Stands in for Kotlin's string concatenation of a prefix and a long under the app's names.
package unnamed;

public final class StringFormat {
    public static String format(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(long value, String prefix) {
        return prefix + value;
    }
}
