// Stands in for kotlin.Pair where the app builds map entries (mapOf(a to b)) under this name.
package unnamed;

public final class ClientReport {
    public final Object first;
    public final Object second;

    public ClientReport(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
