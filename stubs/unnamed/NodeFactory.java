// Stands in for Compose's ComposeUiNode constructor function; the composer makes the node view itself.
package unnamed;

public interface NodeFactory extends kotlin.jvm.functions.Function0 {
}
