// Stands in for a Compose modifier element of a layout element, its fallback and its locals source (inert).
package unnamed;

public class OwnerNode implements Modifier2 {
    public final LayoutElement element;
    public final TypedHolder fallback;
    public final ConfigSource source;

    public OwnerNode(LayoutElement element, TypedHolder fallback, ConfigSource source) {
        this.element = element;
        this.fallback = fallback;
        this.source = source;
    }
}
