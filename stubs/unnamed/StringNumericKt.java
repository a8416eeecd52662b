// Stands in for kotlin.text's ScreenFloatValueRegEx check (a text Java's parseFloat takes).
package unnamed;

import java.util.regex.Pattern;

public final class StringNumericKt {
    private static final Pattern FLOAT = Pattern.compile(
            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)[fFdD]?)[\\x00-\\x20]*");

    public static boolean isFloatLiteral(String text) {
        return FLOAT.matcher(text).matches();
    }
}
