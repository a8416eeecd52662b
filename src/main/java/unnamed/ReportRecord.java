/*
 * One generated report as stored: id, report type, title, raw content and creation time (UTC ms).
 */
package unnamed;

public final class ReportRecord {
    public final long id;
    public final String type;
    public final String title;
    public final String rawContent;
    public final long createdAtUtcMs;

    public ReportRecord(long id, String type, String title, String rawContent, long createdAtUtcMs) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.rawContent = rawContent;
        this.createdAtUtcMs = createdAtUtcMs;
    }
}
