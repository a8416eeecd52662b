/*
 * Runs a deferred step on a NodeWrapper. Variant 0 applies the pending state against the current
 * one. Any other variant invalidates the parent, or does nothing for a node without a parent.
 */
package unnamed;

public final class DeferredRunner extends Lambda implements Action0 {

    public final int variant;

    public final NodeWrapper owner;

    public DeferredRunner(NodeWrapper node,  int i) 
    {
        super(0);
        this.variant = i;
        this.owner = node;
    }

    @Override
    public final Object invoke() {
        NodeWrapper wrapper = this.owner;
        switch (variant) {
            case 0: {
                NodeState pendingState = wrapper.pendingState;
                // A null pendingState throws here, before applyState runs.
                pendingState.getClass();
                wrapper.applyState(pendingState, wrapper.currentState);
                return Unit.INSTANCE;
            }
            default: {
                NodeWrapper parent = wrapper.parent;
                // A node without a parent is skipped, and Unit is still returned.
                if (parent != null) {
                    parent.invalidate();
                }
                return Unit.INSTANCE;
            }
        }
    }


}
