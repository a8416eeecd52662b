// Stands in for Compose's DelegatableNode, as a type: a modifier node such as State.
package unnamed;

public interface NodeDelegate {
}
