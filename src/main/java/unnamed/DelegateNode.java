/*
 * State handler whose states rely on one uploader, created lazily; resolve creates it on first use
 * and then waits on it.
 */
package unnamed;

public final class DelegateNode extends StateHandler {
    public SyncUploader delegate;
    public NodeState node;

    @Override // unnamed.StateHandler
    public final boolean equals(Object obj) {
        // Identity equality paired with a constant hash keeps equals and hashCode consistent.
        return obj == this;
    }

    @Override // unnamed.StateHandler
    public final State create() {
        return new NodeState(this);
    }

    @Override // unnamed.StateHandler
    public final void update(State state) {
        NodeState nodeState = (NodeState) state;
    }

    public final Object resolve(ContinuationImpl continuationImpl) {
        SyncUploader uploader = this.delegate;
        if (uploader == null) {
            uploader = LinkIconCache.newUploader();
            this.delegate = uploader;
            NodeState nodeState = this.node;
            // An attached node state is refreshed after the uploader is first created; later calls
            // reuse the uploader without refreshing.
            if (nodeState != null && nodeState.isAttached) {
                nodeState.refresh();
            }
        }
        Object result = uploader.await(continuationImpl);
        // The suspension marker is passed up unchanged; any finished result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // unnamed.StateHandler
    public final int hashCode() {
        return 234;
    }
}
