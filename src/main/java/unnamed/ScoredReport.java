/*
 * A keyword-index entry that matched the report's words, with its score.
 */
package unnamed;

public final class ScoredReport {
    public final ReportEntry entry;
    public final int score;

    public ScoredReport(ReportEntry entry, int score) {
        this.entry = entry;
        this.score = score;
    }
}
