/*
 * Single-argument traversal callback whose behaviour depends on the constructor used. Mode 0
 * visits DragSession nodes at the start of a drag and drop session. Mode 1 visits DragEvent nodes
 * and clears the shared BooleanFlag when an event cancels. Each call returns a TraversalResult
 * that tells the walker whether to continue, skip the subtree or stop.
 */
package unnamed;

public final class DragTraversalFilter extends Lambda implements Consumer2 {
    public final BooleanFlag flag;
    public final int mode;

    /**
     * Only booleanFlag is kept; the registry and session arguments are not stored.
     */
    public DragTraversalFilter(Registry activeNodes, DragSession session, BooleanFlag booleanFlag) {
        super(1);
        this.mode = 0;
        this.flag = booleanFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        TraversalResult traversalResult = TraversalResult.ContinueTraversal;
        BooleanFlag booleanFlag = this.flag;
        switch (this.mode) {
            case 0:
                DragSession session = (DragSession) obj;
                // A detached session prunes its whole subtree, and its selfTarget is left as it
                // was.
                if (!session.isAttached) {
                    return TraversalResult.SkipSubtreeAndContinueTraversal;
                } else {
                    // A leftover self reference is reported through Logger2 but does not stop
                    // traversal; the next line clears it anyway.
                    if (session.selfTarget != null) {
                        Logger2.reportError("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                    }
                    session.selfTarget = null;
                    booleanFlag.value = booleanFlag.value;
                    return traversalResult;
                }
            default:
                // The first cancelling event sets the flag to false and stops the whole traversal,
                // so later nodes are never visited.
                if (((DragEvent) obj).cancelsTraversal) {
                    booleanFlag.value = false;
                    return TraversalResult.CancelTraversal;
                }
                return traversalResult;
        }
    }

    /**
     * Selects mode 1, the DragEvent branch.
     */
    public DragTraversalFilter(BooleanFlag booleanFlag) {
        super(1);
        this.mode = 1;
        this.flag = booleanFlag;
    }
}
