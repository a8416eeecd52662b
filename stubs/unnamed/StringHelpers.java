// Stands in for kotlin.text.StringsKt (trim, isBlank, firstOrNull) under the app's name.
package unnamed;

import kotlin.text.StringsKt;

public final class StringHelpers {
    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static Character firstOrNull(String text) {
        return text.isEmpty() ? null : text.charAt(0);
    }
}
