// Stands in for Compose's ComposeUiNode.Companion: the node constructor and its setters (the
// composer makes the node view itself; the setters are inert).
package unnamed;

public final class NodeKeys {
    public static final NodeFactory CONSTRUCTOR = () -> null;
    public static final CompositionKey SET_MEASURE_POLICY = new CompositionKey();
    public static final CompositionKey SET_LOCALS = new CompositionKey();
    public static final CompositionKey SET_KEY_HASH = new CompositionKey();
    public static final CompositionKey SET_MODIFIER = new CompositionKey();
    public static final ComposeSlot UPDATE = new ComposeSlot();

    private NodeKeys() {
    }
}
