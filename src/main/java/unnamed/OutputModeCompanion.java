/*
 * Reads a report type's stored output mode.
 */
package unnamed;

public final class OutputModeCompanion {
    public static OutputMode from(String id) {
        return OutputMode.fromId(id);
    }
}
