// Stands in for Compose's SemanticsActions under a renamed name: the text substitution key.
package unnamed;

public final class TextKeys {
    public static final Object TEXT = "SetTextSubstitution";
}
