/*
 * How a report type's output is produced, stored by its id. Only the structured report is known;
 * any stored value reads as it.
 */
package unnamed;

public enum OutputMode {
    STRUCTURED_REPORT("structured_report");

    public final String id;

    OutputMode(String id) {
        this.id = id;
    }

    public static OutputMode fromId(String id) {
        return STRUCTURED_REPORT;
    }
}
