// Stands in for Compose's Modifier companion: EMPTY (also INSTANCE) is the empty modifier.
package unnamed;

public final class LayoutUnits implements FlowStage, Modifier2 {
    public static final LayoutUnits EMPTY = new LayoutUnits();
    public static final LayoutUnits INSTANCE = EMPTY;
    public static final LayoutUnits a = EMPTY;

    @Override
    public FlowStage then(FlowStage other) {
        return other;
    }

    @Override
    public boolean matchesAll(Consumer2 predicate) {
        return true;
    }

    @Override
    public Object fold(Object initial, BiFunction operation) {
        return initial;
    }
}
