// Stands in for ComposeUiNode.Companion under another name: the node factory and the inert setters.
package unnamed;

public final class NodeProperties {
    public static final NodeFactory factory = () -> null;
    public static final Object setPolicy = new Object();
    public static final Object setState = new Object();
    public static final Object setKeyHash = new Object();
    public static final Object finishNode = new Object();
    public static final Object setFlowStage = new Object();
}
