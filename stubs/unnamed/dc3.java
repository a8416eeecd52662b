/*
 * Stands in for kotlinx's PersistentOrderedSet (Compose runtime's copy): a first, b last, c each
 * entry's links (be2). The map is persistent: c(key, value) returns a changed copy.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class dc3 {
    public static final class Links extends LinkedHashMap<Object, Object> {
        public Links c(Object key, Object value) {
            Links copy = new Links();
            copy.putAll(this);
            copy.put(key, value);
            return copy;
        }

        public Links without(Object key) {
            Links copy = new Links();
            copy.putAll(this);
            copy.remove(key);
            return copy;
        }
    }

    public static final dc3 EMPTY = new dc3(si0.i0, si0.i0, new Links());

    public final Object a;
    public final Object b;
    public final Links c;

    public dc3(Object first, Object last, Links links) {
        this.a = first;
        this.b = last;
        this.c = links;
    }

    public boolean isEmpty() {
        return c.isEmpty();
    }

    public boolean contains(Object element) {
        return c.containsKey(element);
    }
}
