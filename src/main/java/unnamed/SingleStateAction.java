// The list action button: it opens what its state holds (sets the flag).
package unnamed;

public final class SingleStateAction implements Action0 {
    public final MutableState state;
    public final int kind;

    public SingleStateAction(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
