// Stands in for a setter of Compose's ComposeUiNode companion (measure policy, locals, key hash, modifier); inert.
package unnamed;

public final class NodeSetter {
}
