// Stands in for Compose's DelegatingNode: a node whose first delegate is f0.
package unnamed;

public class qz0 extends NodeSnapshot {
    public NodeSnapshot f0;
}
