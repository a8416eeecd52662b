// Stands in for Compose's mutableStateOf (SnapshotStateKt) and, as create, kotlinx's MutableStateFlow
// factory, under a renamed name.
package unnamed;

public final class StateFactory {
    public static MutableState mutableStateOf(Object value) {
        return new ba3(value);
    }

    public static LazyState create(Object value) {
        return FlowFactory.create(value);
    }
}
