// Stands in for kotlin.text.StringsKt (merged under an obfuscated name): trim and isBlank.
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
}
