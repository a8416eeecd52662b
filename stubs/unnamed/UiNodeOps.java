// Stands in for Compose's ComposeUiNode companion (node constructor and setters); node properties are inert.
package unnamed;

public final class UiNodeOps {
    public static final NodeFactory constructor = () -> null;
    public static final Object setMeasurePolicy = new Object();
    public static final Object setLocalMap = new Object();
    public static final Object setCompositeKeyHash = new Object();
    public static final Object initializer = new Object();
    public static final Object setModifier = new Object();
}
