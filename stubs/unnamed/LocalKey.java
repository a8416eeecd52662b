// Stands in for Compose's ProvidableCompositionLocal: a key with the value consumers get by default.
package unnamed;

public class LocalKey {
    public final Object defaultValue;

    public LocalKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
