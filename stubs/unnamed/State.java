// Stands in for Compose's Modifier.Node under the name CallbackNode and VisibilityCheck use; the node is
// NodeSnapshot (its attached flag).
package unnamed;

public abstract class State extends NodeSnapshot implements NodeDelegate {
}
