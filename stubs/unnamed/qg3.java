// Stands in for androidx.datastore.preferences.core.Preferences.Pair (a key with its value).
package unnamed;

public final class qg3 {
    public final pg3 a;
    public final Object b;

    public qg3(pg3 key, Object value) {
        this.a = key;
        this.b = value;
    }
}
