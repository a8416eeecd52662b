/*
 * A StateBase subclass that hands out its inherited state and copies of it; the stored kind does
 * not change what provide or clone does.
 */
package unnamed;

public final class CloneableWrapper extends StateBase implements ResultProvider {

    public final int kind;

    public CloneableWrapper(StateHolder4 xo, int i) {
        super(xo);
        this.kind = i;
    }

    @Override // unnamed.ResultProvider
    public final StateHolder4 provide() {
        switch (kind) {
            case 0:
                // Every kind returns the inherited state object itself, not a copy.
                return state;
            case 1:
                return state;
            case 2:
                return state;
            case 3:
                return state;
            case 4:
                return state;
            default:
                return state;
        }
    }

    @Override
    public final Object clone() {
        switch (kind) {
            case 0:
                // Every kind returns the result of copyState, so clone never returns this.
                return copyState();
            case 1:
                return copyState();
            case 2:
                return copyState();
            case 3:
                return copyState();
            case 4:
                return copyState();
            default:
                return copyState();
        }
    }
}
