// Stands in for Compose's Modifier companion: EMPTY (also INSTANCE) is the empty modifier (a LayoutModifier too).
package unnamed;

public final class LayoutUnits implements LayoutModifier {
    public static final LayoutUnits EMPTY = new LayoutUnits();
    public static final LayoutUnits INSTANCE = EMPTY;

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
