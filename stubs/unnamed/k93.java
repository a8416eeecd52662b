// Stands in for kotlin.Pair under its obfuscated name (the report registry's alias pairs).
package unnamed;

public final class k93 {
    public final Object first;
    public final Object second;

    public k93(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
