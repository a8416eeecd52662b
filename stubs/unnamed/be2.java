// Stands in for the links of an entry of kotlinx's persistent ordered set: a previous, b next.
package unnamed;

public final class be2 {
    public final Object a;
    public final Object b;

    public be2(Object previous, Object next) {
        this.a = previous;
        this.b = next;
    }
}
