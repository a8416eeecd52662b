/*
 * Holds one shared state created by FlowFactory from Boolean.FALSE; state and defaultState are the
 * same object, which getState returns.
 */
package unnamed;

public abstract class StateHolder3 {
    public static final LazyState defaultState = FlowFactory.create(Boolean.FALSE);
    public static final LazyState state;

    public static LazyState getState() {
        return state;
    }

    static {
        state = defaultState;
    }
}
