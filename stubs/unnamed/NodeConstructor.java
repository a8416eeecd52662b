// Stands in for Compose's ComposeUiNode constructor function; the composer makes the node view itself.
package unnamed;

public interface NodeConstructor extends NodeFactory {
}
