/*
 * Reads a report type's stored safety mode.
 */
package unnamed;

public final class SafetyModeCompanion {
    public static SafetyMode from(String id) {
        return SafetyMode.fromId(id);
    }
}
