// The about section's privacy notice toggle: flips the section's expanded state.
package unnamed;

public final class StateToggle implements Supplier {
    public final MutableState state;
    public final int kind;

    public StateToggle(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(!(Boolean) state.getValue());
        return Unit.INSTANCE;
    }
}
