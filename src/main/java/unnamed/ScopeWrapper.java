/*
 * Returns the StateBase state it was built with through provide, and implements clone by returning
 * StateBase's duplicate().
 */
package unnamed;

public final class ScopeWrapper extends StateBase implements ResultProvider {
    @Override
    public final StateHolder4 provide() {
        return state;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public ScopeWrapper(StateHolder4 holder) {
        super(holder);
    }
}
