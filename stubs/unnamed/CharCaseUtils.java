// Stands in for kotlin.text.CharsKt's checkRadix and Preconditions.checkNotNull under the name the app uses;
// hands on to the real ones.
package unnamed;

public final class CharCaseUtils {
    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }

    /** Preconditions.checkNotNull: the value, or a NullPointerException for null. */
    public static Object checkNotNull(Object value) {
        return java.util.Objects.requireNonNull(value);
    }
}
