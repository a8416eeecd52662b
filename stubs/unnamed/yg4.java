// Stands in for kotlin.text.StringsKt's replace(text, old, new) under an obfuscated name.
package unnamed;

import kotlin.text.StringsKt;

public final class yg4 {
    private yg4() {
    }

    public static String y(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
