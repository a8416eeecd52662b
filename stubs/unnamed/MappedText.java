// Stands in for Compose's TransformedText: the text shown and its offset mapping.
package unnamed;

public final class MappedText {
    public final TextRange2 text;
    public final OffsetMap offsetMapping;

    public MappedText(TextRange2 text, OffsetMap offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }
}
