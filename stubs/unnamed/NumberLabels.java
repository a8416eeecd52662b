// Stands in for kotlin's outlined string concatenation of a prefix and a number ("s" and 2 give "s2").
package unnamed;

public final class NumberLabels {
    public static String label(int number, String prefix) {
        return prefix + number;
    }
}
