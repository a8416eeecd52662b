// Stands in for androidx.collection's empty int array, handing on to it.
package unnamed;

import androidx.collection.IntSetKt;

public final class IntArrays {
    public static final int[] EMPTY = IntSetKt.getEmptyIntArray();
}
