/*
 * The speech model card's remembered clean-up (kind 2): empties the card's matches and its state.
 */
package unnamed;

import java.util.List;

public final class ClearMatches implements Action0 {
    public final int kind;
    public final List matches;
    public final MutableState state;

    public ClearMatches(int kind, List matches, MutableState state) {
        this.kind = kind;
        this.matches = matches;
        this.state = state;
    }

    @Override
    public Object invoke() {
        matches.clear();
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
