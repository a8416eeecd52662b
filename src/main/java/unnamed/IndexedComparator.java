/*
 * The app's comparators of search hits, one per tag: 27 orders scored reference documents by score,
 * highest first.
 */
package unnamed;

import java.util.Comparator;

public final class IndexedComparator implements Comparator {
    public final int tag;

    public IndexedComparator(int tag) {
        this.tag = tag;
    }

    @Override
    public int compare(Object a, Object b) {
        if (tag != 27) {
            throw new IllegalStateException("no comparator for tag " + tag);
        }
        return Integer.compare(((ScoredDocument) b).score, ((ScoredDocument) a).score);
    }
}
