// Click handlers of the import prompt's action button, picked by kind: kind 28 flips the Boolean
// state the button was given.
package unnamed;

public final class ClickHandler implements ym1 {
    public final ju2 state;
    public final int kind;

    public ClickHandler(ju2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(!(Boolean) state.getValue());
        return yy4.a;
    }
}
