// Stands in for kotlin.text.StringsKt under the name the app uses (substringBefore, trimEnd, take).
package unnamed;

import kotlin.text.StringsKt;

public final class rg4 {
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
