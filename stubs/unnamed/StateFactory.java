// Stands in for Compose's mutableStateOf (SnapshotStateKt) under a renamed name.
package unnamed;

public final class StateFactory {
    public static MutableState mutableStateOf(Object value) {
        return new ba3(value);
    }
}
