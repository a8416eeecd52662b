// Stands in for Compose's SemanticsProperties under a renamed name: the node's texts key.
package unnamed;

public final class TranslationKeys {
    public static final Object TEXTS = "Text";
}
