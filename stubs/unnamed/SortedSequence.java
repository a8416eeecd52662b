// Stands in for kotlin's sortedWith sequence under another name the app uses (Stage of kind 4).
package unnamed;

import java.util.Comparator;
import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SortedSequence implements Sequence {
    private final Stage stage;

    public SortedSequence(int kind, Sequence sequence, Comparator comparator) {
        this.stage = new Stage(kind, sequence, comparator);
    }

    @Override
    public Iterator iterator() {
        return stage.iterator();
    }
}
