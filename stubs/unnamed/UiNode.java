// Stands in for Compose's ComposeUiNode; its companion is only touched by callers.
package unnamed;

public final class UiNode {
    public static final Object constructor = new Object();
}
