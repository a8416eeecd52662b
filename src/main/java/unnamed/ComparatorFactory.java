/*
 * The app's comparators, one per case id: 5 orders favorite chat sessions and 6 the other chat
 * sessions, both most recently updated first; 11 orders found section headings by where they
 * start; 16 and 17 order transcript sessions newest first; 26 orders scored keyword-index
 * entries, highest score first; 29 orders report types by their sort order.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorFactory implements Comparator {
    public final int caseId;

    public ComparatorFactory(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (caseId) {
            case 5:
            case 6:
                return Long.compare(((ChatSession) b).updatedAtMs, ((ChatSession) a).updatedAtMs);
            case 11:
                return Integer.compare(((MatchResultWrapper) ((ClientReport) a).second).matcher.start(), ((MatchResultWrapper) ((ClientReport) b).second).matcher.start());
            case 16:
            case 17:
                return Long.compare(((TranscriptEntry) b).createdAtMs, ((TranscriptEntry) a).createdAtMs);
            case 26:
                return Integer.compare(((ScoredReport) b).score, ((ScoredReport) a).score);
            case 29:
                return Integer.compare(((ReportType) a).sortOrder, ((ReportType) b).sortOrder);
            default:
                throw new IllegalStateException("no comparator for case " + caseId);
        }
    }
}
