// Change handlers of switches and checkboxes, picked by kind: kind 24 (the consent checkbox, the
// only kind the app builds) writes the new checked value into its state.
package unnamed;

public final class SwitchCallback implements an1 {
    public final ju2 state;
    public final int kind;

    public SwitchCallback(ju2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object checked) {
        state.setValue((Boolean) checked);
        return yy4.a;
    }
}
