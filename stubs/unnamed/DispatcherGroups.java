// Stands in for kotlinx.coroutines.Dispatchers' instance under the name StoreLinks reads.
package unnamed;

public final class DispatcherGroups {
    public static final DispatcherGroup INSTANCE = new DispatcherGroup();

    private DispatcherGroups() {
    }
}
