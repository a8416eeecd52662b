// Stands in for Compose's VisualTransformation: how a text field shows its text.
package unnamed;

public interface VisualTransformation {
    MappedText transform(TextRange2 text);
}
