// Stands in for Compose's CombinedModifier: outer, then inner.
package unnamed;

/**
 * Equality here is identity, unlike Compose's CombinedModifier, which compares outer and inner.
 */
public final class CombinedStage implements FlowStage {
    public final FlowStage outer;
    public final FlowStage inner;

    public CombinedStage(FlowStage outer, FlowStage inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public boolean matchesAll(Consumer2 predicate) {
        return outer.matchesAll(predicate) && inner.matchesAll(predicate);
    }

    @Override
    public Object fold(Object initial, BiFunction operation) {
        return inner.fold(outer.fold(initial, operation), operation);
    }
}
