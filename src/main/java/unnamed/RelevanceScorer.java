/*
 * Scores a keyword-index entry against the report's words: per query term its weighted count in the
 * entry (at most 4) times how often the query uses it, 6 more when the query contains the entry's
 * whole title, and 3 more for each topic the query names that the entry is about (a document type
 * and a report template, mental status and findings, tests, differential diagnosis, functioning and
 * participation). An entry scoring nothing is dropped (null).
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RelevanceScorer implements Function1 {
    public final Map tokenCounts;
    public final String normalizedQuery;
    public final boolean hasDocumentTypeWord;
    public final boolean hasMentalStatusWord;
    public final boolean hasAssessmentWord;
    public final boolean hasDifferentialWord;
    public final boolean hasFunctioningWord;

    public RelevanceScorer(Map tokenCounts, String normalizedQuery, boolean hasDocumentTypeWord, boolean hasMentalStatusWord,
                           boolean hasAssessmentWord, boolean hasDifferentialWord, boolean hasFunctioningWord) {
        this.tokenCounts = tokenCounts;
        this.normalizedQuery = normalizedQuery;
        this.hasDocumentTypeWord = hasDocumentTypeWord;
        this.hasMentalStatusWord = hasMentalStatusWord;
        this.hasAssessmentWord = hasAssessmentWord;
        this.hasDifferentialWord = hasDifferentialWord;
        this.hasFunctioningWord = hasFunctioningWord;
    }

    @Override
    public Object invoke(Object item) {
        IndexedReport report = (IndexedReport) item;
        int score = 0;
        for (Map.Entry<?, ?> term : ((Map<?, ?>) tokenCounts).entrySet()) {
            Object inReport = report.termCounts.get(term.getKey());
            if (inReport != null) {
                score += Math.min(((Number) inReport).intValue(), 4) * ((Number) term.getValue()).intValue();
            }
        }
        if (!report.normalizedTitle.isEmpty() && (" " + normalizedQuery + " ").contains(" " + report.normalizedTitle + " ")) {
            score += 6;
        }
        String category = report.normalizedCategory;
        boolean template = report.entry instanceof KnowledgeEntry && ((KnowledgeEntry) report.entry).id.startsWith("report:");
        if (hasDocumentTypeWord && template) {
            score += 3;
        }
        if (hasMentalStatusWord && category.contains("befund")) {
            score += 3;
        }
        if (hasAssessmentWord && category.contains("test")) {
            score += 3;
        }
        if (hasDifferentialWord && category.contains("differenzial")) {
            score += 3;
        }
        if (hasFunctioningWord && (category.contains("funktion") || category.contains("teilhabe"))) {
            score += 3;
        }
        return score > 0 ? new ScoredReport(report.entry, score) : null;
    }
}
