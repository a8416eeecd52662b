/*
 * The report validator's comparators by kind: 18 orders found headings by their position.
 */
package unnamed;

import java.util.Comparator;

public final class SortComparators implements Comparator {
    public final int kind;

    public SortComparators(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 18) {
            throw new IllegalStateException("no comparator of kind " + kind);
        }
        return ReportCatalogUtils.compareNullable((Comparable) ((ValuePair) a).second, (Comparable) ((ValuePair) b).second);
    }
}
