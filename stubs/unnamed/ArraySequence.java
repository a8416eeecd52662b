// Stands in for kotlin's asSequence over an array.
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.sequences.Sequence;

public class ArraySequence implements Sequence {
    private final Object[] array;
    public final int tag;

    public ArraySequence(Object[] array, int tag) {
        this.array = array;
        this.tag = tag;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(array).iterator();
    }
}
