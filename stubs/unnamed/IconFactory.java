// Stands in for Compose's DelegatableNodeKt helpers: the owner and layout node of a node, and the child walk.
package unnamed;

public class IconFactory {
    /** Every node of the stand-in shares one owner. */
    public static final NodeOwner OWNER = new NodeOwner();

    public static Object requireOwner(NodeSnapshot node) {
        return OWNER;
    }

    public static wx2 requireLayoutNode(Object node) {
        return new wx2();
    }

    public static void addChildrenTo(NodeStack stack, NodeSnapshot node) {
        if (node.child != null) {
            stack.add(node.child);
        }
    }

    public static NodeSnapshot popOrNull(NodeStack stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (NodeSnapshot) stack.removeAt(stack.size - 1);
    }
}
