// Stands in for Compose's ComposeUiNode ApplyOnDeactivatedNodeAssertion; inert.
package unnamed;

public final class NodeCheck {
}
