// Stands in for kotlin.text.StringsKt (merged under an obfuscated name): trim, isBlank, contains,
// substringBefore, trimEnd and take.
package unnamed;

import kotlin.text.StringsKt;

public final class rg4 {
    private rg4() {
    }

    public static CharSequence h0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean O(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean D(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String d0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static CharSequence j0(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    public static CharSequence f0(int n, String text) {
        return StringsKt.take(text, n);
    }
}
