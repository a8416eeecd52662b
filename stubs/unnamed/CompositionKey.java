// Stands in for a setter of Compose's ComposeUiNode.Companion (measure policy, locals, key hash, modifier); inert.
package unnamed;

public final class CompositionKey {
}
