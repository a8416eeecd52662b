// Stands in for Compose's LayoutCoordinates as the focus bounds read them.
package unnamed;

public class FocusStateHolder {
    public final j82 coordinator;

    public FocusStateHolder(j82 coordinator) {
        this.coordinator = coordinator;
    }

    public boolean isAttached() {
        return coordinator != null && coordinator.I();
    }
}
