// Stands in for Compose's Modifier under the name the session detail uses; modifiers are inert, so one value serves all.
package unnamed;

public final class LayoutModifier implements FlowStage {
    public static final LayoutModifier INERT = new LayoutModifier();

    @Override
    public LayoutModifier then(FlowStage other) {
        return this;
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
