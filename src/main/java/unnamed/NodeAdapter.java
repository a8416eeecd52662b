/*
 * A node handler whose createNode always builds a NodeImpl on the shared owner and whose bindNode
 * leaves existing nodes unchanged.
 */
package unnamed;

public final class NodeAdapter extends StateHandler {
    public final NodeOwner owner;

    public NodeAdapter(NodeOwner nodeOwner) {
        this.owner = nodeOwner;
    }

    @Override // unnamed.StateHandler
    public final NodeBase createNode() {
        return new NodeImpl(this.owner);
    }

    @Override // unnamed.StateHandler
    public final void bindNode(NodeBase node) {
        // Nothing to update.
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is by identity only, while the hash comes from owner. Equal instances are the
        // same object, so they still share a hash.
        return other == this;
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }
}
