/*
 * Reads a report type's stored output mode.
 */
package unnamed;

public final class OutputModeParser {
    public static OutputMode parse(String id) {
        return OutputMode.fromId(id);
    }
}
