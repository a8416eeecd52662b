// Stands in for Compose's TextFieldValue under a renamed name: a text field's text and selection (a packed range).
package unnamed;

public final class TextValue {
    public final String text;
    public final long selection;

    public TextValue(String text, long selection, int defaults) {
        this.text = text;
        this.selection = selection;
    }
}
