// Stands in for androidx.collection's hash table sizing (ScatterMapKt) under the name the sets use, handing
// on to it: the empty control group and the capacity steps.
package unnamed;

import androidx.collection.ScatterMapKt;

public final class HashTableSizing {
    public static final long[] EMPTY_GROUP = ScatterMapKt.EmptyGroup;

    public static int unloadedCapacity(int capacity) {
        return ScatterMapKt.unloadedCapacity(capacity);
    }

    public static int loadedCapacity(int capacity) {
        return ScatterMapKt.loadedCapacity(capacity);
    }

    public static int nextCapacity(int capacity) {
        return ScatterMapKt.nextCapacity(capacity);
    }

    public static int normalizeCapacity(int capacity) {
        return ScatterMapKt.normalizeCapacity(capacity);
    }
}
