// Stands in for Compose's Modifier.Node as the focus search walks it: child, kind sets, attached flag.
package unnamed;

public class NodeSnapshot {
    public NodeSnapshot node = this;
    public NodeSnapshot child;
    public int kinds;
    public int childKinds;
    public boolean isAttached;
}
