/*
 * One earlier version of a session's generated notes: when it was made, its template and prompt
 * profile, and its title, summary, SOAP, DAP and report texts with the missing items.
 */
package unnamed;

import java.util.List;

public final class HistoryEntry {
    public final long createdAtMs;
    public final String templateId;
    public final String promptProfileId;
    public final String title;
    public final String summary;
    public final String soap;
    public final String dap;
    public final String report;
    public final List missing;

    public HistoryEntry(long createdAtMs, String templateId, String promptProfileId, String title, String summary,
            String soap, String dap, String report, List missing) {
        this.createdAtMs = createdAtMs;
        this.templateId = templateId;
        this.promptProfileId = promptProfileId;
        this.title = title;
        this.summary = summary;
        this.soap = soap;
        this.dap = dap;
        this.report = report;
        this.missing = missing;
    }
}
