// Stands in for Compose's FillElement (fillMaxSize); modifiers are inert, so it is LayoutModifier's inert value.
package unnamed;

public final class FillModifier implements FlowStage {
    public static final FillModifier INSTANCE = new FillModifier();

    @Override
    public FlowStage then(FlowStage other) {
        return LayoutModifier.INERT.then(other);
    }

    @Override
    public boolean matchesAll(Consumer2 predicate) {
        return LayoutModifier.INERT.matchesAll(predicate);
    }

    @Override
    public Object fold(Object initial, BiFunction operation) {
        return LayoutModifier.INERT.fold(initial, operation);
    }
}
