// Stands in for kotlin.Pair where the app builds map entries (mapOf(a to b)) under this name.
package unnamed;

public class ClientReport {
    public final Object first;
    public final Object second;
    // the same two parts under the names the report text code reads them by
    public final Object key;
    public final Object spec;
    public final Object type;
    public final Object match;

    public ClientReport(Object first, Object second) {
        this.first = first;
        this.second = second;
        this.key = first;
        this.spec = second;
        this.type = first;
        this.match = second;
    }
}
