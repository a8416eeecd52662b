/*
 * Bundles a data source, a shortcut map and callbacks, fixed at construction, with one mutable
 * cache slot that starts as null.
 */
package unnamed;

public final class ViewModelDeps {
    public ViewModelDeps(DataSource source, ShortcutMap listener, Callbacks callbacks) {
        this.source = source;
        this.listener = listener;
        this.callbacks = callbacks;
    }

    public final DataSource source;
    public final ShortcutMap listener;
    public final Callbacks callbacks;

    public CacheEntry cachedEntry = null;

}
