// Stands in for kotlin.text.StringsKt's trim under another name the app uses (StringUtils.trim).
package unnamed;

public final class WhitespaceTrimmer {
    private WhitespaceTrimmer() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringUtils.trim(text);
    }
}
