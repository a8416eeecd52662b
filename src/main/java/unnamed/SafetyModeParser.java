/*
 * Reads a report type's stored safety mode.
 */
package unnamed;

public final class SafetyModeParser {
    public static SafetyMode parse(String id) {
        return SafetyMode.fromId(id);
    }
}
