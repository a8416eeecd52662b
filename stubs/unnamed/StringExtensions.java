// Stands in for kotlin.text.StringsKt (trim, isBlank, contains, substringBefore) under the app's name.
package unnamed;

import kotlin.text.StringsKt;

public final class StringExtensions {
    public static CharSequence trimmed(String text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean containsText(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
