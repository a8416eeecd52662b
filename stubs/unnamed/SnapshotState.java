// Stands in for Compose's mutableStateOf under a second name; hands on to StateFactory.
package unnamed;

public final class SnapshotState {
    public static MutableState stateOf(Object value) {
        return StateFactory.mutableStateOf(value);
    }
}
