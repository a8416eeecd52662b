// Stands in for the string template helper that puts a prefix before a number.
package unnamed;

public final class StringFormat {
    public static String concat(long value, String prefix) {
        return prefix + value;
    }
}
