// Stands in for androidx.collection's empty long array, handing on to it.
package unnamed;

import androidx.collection.LongSetKt;

public final class EmptySlots {
    public static final long[] EMPTY = LongSetKt.getEmptyLongArray();
}
