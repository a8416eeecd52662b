// Stands in for Compose's FocusTargetNode: its layout node (X), focus state (T0) and focus rectangle.
package unnamed;

public class ij1 extends NodeSnapshot {
    public wx2 X;
    public FocusState state = FocusState.Inactive;

    public FocusState T0() {
        return state;
    }

    /** The node's bounds in the given coordinates; nothing is laid out here, so the empty rectangle. */
    public FloatRect R0(FocusStateHolder coordinates) {
        return FloatRect.ZERO;
    }

    public enum FocusState {
        Active, ActiveParent, Captured, Inactive
    }
}
