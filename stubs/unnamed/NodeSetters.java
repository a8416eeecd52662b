// Stands in for Compose's ComposeUiNode companion setters; a node's policy, locals, key and modifier are inert here.
package unnamed;

public final class NodeSetters {
    public static final NodeFactory factory = () -> null;
    public static final Object measurePolicy = new Object();
    public static final Object localMap = new Object();
    public static final Object compositeKey = new Object();
    public static final Object initBlock = new Object();
    public static final Object modifier = new Object();
}
