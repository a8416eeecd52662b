/*
 * The speech model card's remembered updater (kind 1): copies the speech model loader's current
 * state into the card's state.
 */
package unnamed;

public final class StateUpdater implements Action0 {
    public final MutableState state;
    public final int kind;

    public StateUpdater(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(SpeechModelLoader.stateFlow.getValue());
        return Unit.INSTANCE;
    }
}
