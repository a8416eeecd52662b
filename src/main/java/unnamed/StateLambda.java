/*
 * A click handler of the home page holding one Boolean state; kind 14 (the import progress
 * dialog's dismiss) hides it.
 */
package unnamed;

public final class StateLambda implements Action {
    public final ju2 state;
    public final int kind;

    public StateLambda(ju2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
