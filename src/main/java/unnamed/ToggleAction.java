// The about section's licences toggle: flips the section's expanded state.
package unnamed;

public final class ToggleAction implements Supplier {
    public final MutableState state;
    public final int kind;

    public ToggleAction(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(!(Boolean) state.getValue());
        return Unit.INSTANCE;
    }
}
