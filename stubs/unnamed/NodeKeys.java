// Stands in for ComposeUiNode.Companion under the session detail's names: the node constructor and the inert setters.
package unnamed;

public final class NodeKeys {
    public static final NodeFactory CONSTRUCTOR = () -> null;
    public static final CompositionKey SET_MEASURE_POLICY = new CompositionKey();
    public static final CompositionKey SET_LOCALS = new CompositionKey();
    public static final CompositionKey SET_KEY_HASH = new CompositionKey();
    public static final CompositionKey SET_MODIFIER = new CompositionKey();
    public static final ComposeSlot UPDATE = new ComposeSlot();
}
