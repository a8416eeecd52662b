/*
 * The report types' ordering: a comparator that keeps the previous comparator's order and breaks
 * its ties by one more key (kind 9: group title, 10: title, 11: id).
 */
package unnamed;

import java.util.Comparator;

public final class rp1 implements Comparator {
    public final Comparator previous;
    public final int kind;

    public rp1(Comparator previous, int kind) {
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        int first = previous.compare(a, b);
        if (first != 0) {
            return first;
        }
        ReportType x = (ReportType) a;
        ReportType y = (ReportType) b;
        switch (kind) {
            case 9:
                return ReportCatalogUtils.compareNullable(x.groupTitle, y.groupTitle);
            case 10:
                return ReportCatalogUtils.compareNullable(x.title, y.title);
            case 11:
                return ReportCatalogUtils.compareNullable(x.id, y.id);
            default:
                throw new IllegalStateException("no comparator of kind " + kind);
        }
    }
}
