/*
 * A transcript session of the session store: its id, start time, length and title, the current
 * SOAP, DAP, summary and report texts with their template and missing items, whether it is final,
 * and the earlier versions of its notes (HistoryEntry, oldest first).
 */
package unnamed;

import java.util.List;

public final class TranscriptEntry {
    public final String id;
    public final long createdAtMs;
    public final int durationMin;
    public final String title;
    public final String soap;
    public final String dap;
    public final String summary;
    public final String report;
    public final String templateId;
    public final List missing;
    public final boolean isFinal;
    public final List history;

    public TranscriptEntry(String id, long createdAtMs, int durationMin, String title, String soap, String dap,
            String summary, String report, String templateId, List missing, boolean isFinal, List history) {
        this.id = id;
        this.createdAtMs = createdAtMs;
        this.durationMin = durationMin;
        this.title = title;
        this.soap = soap;
        this.dap = dap;
        this.summary = summary;
        this.report = report;
        this.templateId = templateId;
        this.missing = missing;
        this.isFinal = isFinal;
        this.history = history;
    }

    /**
     * Kotlin's copy with defaults: a set bit i of mask keeps field i (in constructor order) of the
     * entry; title through isFinal (bits 3 to 10) are taken from the arguments otherwise. id, start,
     * length and history are always kept.
     */
    public static TranscriptEntry copy(TranscriptEntry e, String title, String soap, String dap, String summary,
            String report, String templateId, List missing, Boolean isFinal, Object marker, int mask) {
        return new TranscriptEntry(e.id, e.createdAtMs, e.durationMin,
                (mask & 8) != 0 ? e.title : title,
                (mask & 16) != 0 ? e.soap : soap,
                (mask & 32) != 0 ? e.dap : dap,
                (mask & 64) != 0 ? e.summary : summary,
                (mask & 128) != 0 ? e.report : report,
                (mask & 256) != 0 ? e.templateId : templateId,
                (mask & 512) != 0 ? e.missing : missing,
                (mask & 1024) != 0 ? e.isFinal : isFinal.booleanValue(),
                e.history);
    }
}
