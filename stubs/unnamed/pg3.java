// Stands in for androidx.datastore.preferences.core.Preferences.Key: a preference name (a).
package unnamed;

public final class pg3 {
    public final String a;

    public pg3(String name) {
        this.a = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof pg3 && a.equals(((pg3) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
