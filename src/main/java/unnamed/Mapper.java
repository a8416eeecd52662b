/*
 * The app's second-key comparators, one per tag: 8 keeps a comparator's order and breaks its ties
 * by the reference document's title, so equal scores list in a fixed order. Made with a tag alone,
 * it is one of the report template parser's functions: 4 turns a guidance match into its section
 * title and guidance, 5 and 7 a field or rule match into its text, 6 and 8 tell a non-blank text.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class Mapper implements Comparator, Function1 {
    public final Comparator comparator;
    public final int tag;

    public Mapper(Comparator comparator, int tag) {
        this.comparator = comparator;
        this.tag = tag;
    }

    public Mapper(int tag) {
        this(null, tag);
    }

    @Override
    public Object invoke(Object value) {
        switch (tag) {
            case 4: {
                java.util.List groups = ((MatchResultWrapper) value).groupValues();
                return new ClientReport(ReportTemplates.cleanText((String) groups.get(1)), ReportTemplates.cleanText((String) groups.get(2)));
            }
            case 5:
            case 7:
                return ReportTemplates.cleanText((String) ((MatchResultWrapper) value).groupValues().get(1));
            case 6:
            case 8:
                return !StringUtils.isBlank((String) value);
            default:
                throw new IllegalStateException("no function for tag " + tag);
        }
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
