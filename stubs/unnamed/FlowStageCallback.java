// Stands in for Compose's OnGloballyPositionedElement: a modifier element holding a callback.
package unnamed;

public final class FlowStageCallback implements FlowStage {
    public final Position callback;

    public FlowStageCallback(Position callback) {
        this.callback = callback;
    }

    @Override
    public boolean matchesAll(Consumer2 predicate) {
        return Boolean.TRUE.equals(predicate.invoke(this));
    }

    @Override
    public Object fold(Object initial, BiFunction operation) {
        return operation.invoke(initial, this);
    }
}
