// Stands in for Compose's Modifier companion under the home page's name: the empty modifier (as LayoutUnits.EMPTY).
package unnamed;

public final class ModifierCompanion implements FlowStage {
    public static final ModifierCompanion instance = new ModifierCompanion();

    @Override
    public FlowStage then(FlowStage other) {
        return LayoutUnits.EMPTY.then(other);
    }

    @Override
    public boolean matchesAll(Consumer2 predicate) {
        return LayoutUnits.EMPTY.matchesAll(predicate);
    }

    @Override
    public Object fold(Object initial, BiFunction operation) {
        return LayoutUnits.EMPTY.fold(initial, operation);
    }
}
