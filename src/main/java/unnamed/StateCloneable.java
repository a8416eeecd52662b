/*
 * StateBase subclass that exposes its holder and implements clone through copy.
 */
package unnamed;

public final class StateCloneable extends StateBase implements ResultProvider {
    public StateCloneable(StateHolder4 holder) {
        super(holder);
    }

    @Override
    public final StateHolder4 provide() {
        return this.holder;
    }

    /**
     * Returns whatever copy produces, so clone behaves like copy.
     */
    @Override
    public final Object clone() {
        return copy();
    }
}
