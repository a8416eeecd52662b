// Stands in for Compose's ComposeUiNode companion under the home page's names: the node constructor and the inert setters.
package unnamed;

public final class UiNodeCompanion {
    public static final NodeConstructor constructor = () -> null;
    public static final NodeSetter setMeasurePolicy = new NodeSetter();
    public static final NodeSetter setLocalValues = new NodeSetter();
    public static final NodeSetter setCompositeKeyHash = new NodeSetter();
    public static final NodeSetter setModifier = new NodeSetter();
    public static final NodeCheck deactivationCheck = new NodeCheck();
}
