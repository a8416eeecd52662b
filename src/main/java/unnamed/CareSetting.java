/*
 * The care setting reports are written for, stored by its id (preference report_care_setting).
 */
package unnamed;

public enum CareSetting {
    AMBULATORY("ambulatory");

    public static final CompanionObject Companion = new CompanionObject();
    public final String id;

    CareSetting(String id) {
        this.id = id;
    }

    public static final class CompanionObject {
    }
}
