/*
 * One entry of the report keyword index: the entry, its normalized title, summary and category,
 * and its weighted term counts.
 */
package unnamed;

import java.util.Map;

public final class IndexedReport {
    public final ReportEntry entry;
    public final String normalizedTitle;
    public final String normalizedSummary;
    public final String normalizedCategory;
    public final Map termCounts;

    public IndexedReport(ReportEntry entry, String normalizedTitle, String normalizedSummary, String normalizedCategory, Map termCounts) {
        this.entry = entry;
        this.normalizedTitle = normalizedTitle;
        this.normalizedSummary = normalizedSummary;
        this.normalizedCategory = normalizedCategory;
        this.termCounts = termCounts;
    }
}
