// A dialog button over the dialog's state: it closes the dialog (a flag to false, a text to "",
// anything else to null).
package unnamed;

public final class StateButtonAction implements Action0 {
    public final MutableState state;
    public final int kind;

    public StateButtonAction(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        StatePairAction.clear(state);
        return Unit.INSTANCE;
    }
}
