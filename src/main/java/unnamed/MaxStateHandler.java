/*
 * Builds MaxState objects with mode Max and active true, and resets existing ones to those values.
 * The handler has no fields, so every instance is equal to every other and all share one hash
 * code.
 */
package unnamed;

final class MaxStateHandler extends StateHandler {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        return (obj instanceof MaxStateHandler ? (MaxStateHandler) obj : null) != null;
    }

    @Override
    public final State createState() {
        MaxState state = new MaxState();
        state.mode = MaxMode.Max;
        state.active = true;
        return state;
    }

    @Override
    public final void applyState(State state) {
        // The cast throws ClassCastException for any State that is not a MaxState.
        MaxState maxState = (MaxState) state;
        maxState.mode = MaxMode.Max;
        maxState.active = true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true) + MaxMode.Max.hashCode() * 31;
    }

    public MaxStateHandler() {}
}
