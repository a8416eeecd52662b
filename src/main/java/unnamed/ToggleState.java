/*
 * Holds one observable boolean state that starts as false.
 */
package unnamed;

public final class ToggleState implements StateHolder2 {
    public final ObservableState state;

    public ToggleState() {
        this.state = StateFactory.newState(Boolean.FALSE);
    }
}
