// Stands in for kotlin.text.CharsKt's checkRadix under the name the app uses; hands on to the real one.
package unnamed;

public final class CharCaseUtils {
    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
