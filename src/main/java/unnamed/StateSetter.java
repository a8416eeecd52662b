// Setters of a state, picked by kind: each writes the value it is given (a text field's edit, a
// chosen note type, or the text the session detail opens in its detail dialog).
package unnamed;

public final class StateSetter implements Consumer2 {
    public final MutableState state;
    public final int kind;

    public StateSetter(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
