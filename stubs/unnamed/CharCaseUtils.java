// Stands in for kotlin.text.CharsKt's checkRadix and titlecase and Preconditions.checkNotNull under the name the app uses;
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

    /** Char.titlecase(Locale): the character's title case in that locale's rules. */
    public static String titleCase(char c, java.util.Locale locale) {
        return kotlin.text.CharsKt.titlecase(c, locale);
    }
}
