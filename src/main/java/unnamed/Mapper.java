/*
 * The app's second-key comparators, one per tag: 8 keeps a comparator's order and breaks its ties
 * by the reference document's title, so equal scores list in a fixed order.
 */
package unnamed;

import java.util.Comparator;

public final class Mapper implements Comparator {
    public final Comparator comparator;
    public final int tag;

    public Mapper(Comparator comparator, int tag) {
        this.comparator = comparator;
        this.tag = tag;
    }

    @Override
    public int compare(Object a, Object b) {
        if (tag != 8) {
            throw new IllegalStateException("no comparator for tag " + tag);
        }
        int first = comparator.compare(a, b);
        return first != 0 ? first : ((ScoredDocument) a).entry.title.compareTo(((ScoredDocument) b).entry.title);
    }
}
