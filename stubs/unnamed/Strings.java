// Stands in for kotlin.text.StringsKt's isBlank under the session detail's name.
package unnamed;

public final class Strings {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
