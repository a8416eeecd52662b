// Stands in for the update step of Compose's ComposeUiNode.Companion; inert.
package unnamed;

public final class ComposeSlot {
}
