// Stands in for Compose's ComposeUiNode companion setters; a node's policy, locals, key and modifier are inert here.
package unnamed;

public final class NodeSetters {
    public static final NodeFactory factory = () -> null;
    public static final Object measurePolicy = new Object();
    public static final Object localMap = new Object();
    public static final Object compositeKey = new Object();
    public static final Object initBlock = new Object();
    public static final Object modifier = new Object();
    // The same under the names the session screen uses.
    public static final NodeFactory nodeFactory = factory;
    public static final Object setMeasurePolicy = measurePolicy;
    public static final Object setLocalMap = localMap;
    public static final Object setCompositeKeyHash = compositeKey;
    public static final Object initHook = initBlock;
    public static final Object setModifier = modifier;
}
