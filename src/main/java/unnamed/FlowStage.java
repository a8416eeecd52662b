/*
 * Chainable stage: then skips LayoutUnits.EMPTY and otherwise wraps both stages in a
 * CombinedStage.
 */
package unnamed;

public interface FlowStage {
    default FlowStage then(FlowStage flowStage) {
        return flowStage == LayoutUnits.EMPTY ? this : new CombinedStage(this, flowStage);
    }

    boolean matchesAll(Consumer2 predicate);

    Object fold(Object initial, BiFunction operation);
}
