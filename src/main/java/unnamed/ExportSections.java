/*
 * The report part of a session export. The summary, SOAP and DAP texts get sections of their own,
 * so the report section holds the report text alone, or nothing when the session has none.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ExportSections {
    /** The export's text sections, in the order they are written. */
    public static final List sections = Arrays.asList("report", "summary", "soap", "dap");

    public static String build(String report, String summary, String soap, String dap) {
        return report == null ? "" : report;
    }
}
