// Stands in for kotlin.text.StringsKt.isBlank under the session store's name.
package unnamed;

public final class TextChecks {
    public static boolean isBlank(CharSequence text) {
        return StringUtils.isBlank(text);
    }
}
