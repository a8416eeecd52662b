// The confirm and dismiss buttons of a dialog held by two states (its open flag or subject, and its
// text): each closes the dialog, clearing both (a flag to false, a text to "", anything else to null).
package unnamed;

public final class StatePairAction implements Action0 {
    public final MutableState first;
    public final MutableState second;
    public final int kind;

    public StatePairAction(MutableState first, MutableState second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    static void clear(MutableState state) {
        Object value = state.getValue();
        state.setValue(value instanceof Boolean ? Boolean.FALSE : value instanceof String ? "" : null);
    }

    @Override
    public Object invoke() {
        clear(first);
        clear(second);
        return Unit.INSTANCE;
    }
}
