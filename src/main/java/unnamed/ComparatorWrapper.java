/*
 * A comparator of kind 7: keeps the given comparator's order of scored keyword-index entries and
 * breaks its ties by the entry's title, so equal scores list in a fixed order.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorWrapper implements Comparator {
    public final Comparator comparator;
    public final int kind;

    public ComparatorWrapper(Comparator comparator, int kind) {
        this.comparator = comparator;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 7) {
            throw new IllegalStateException("no comparator of kind " + kind);
        }
        int first = comparator.compare(a, b);
        return first != 0 ? first : ((ScoredReport) a).entry.title.compareTo(((ScoredReport) b).entry.title);
    }
}
