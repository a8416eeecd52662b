// Stands in for the Wear OS complication API's ComplicationText (only plain text is used).
package android.support.wearable.complications;

public final class ComplicationText {
    private final CharSequence text;

    private ComplicationText(CharSequence text) {
        this.text = text;
    }

    public static ComplicationText plainText(CharSequence text) {
        return new ComplicationText(text);
    }

    public CharSequence getText() {
        return text;
    }
}
