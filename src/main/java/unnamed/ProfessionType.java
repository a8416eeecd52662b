/*
 * The profession reports are written for, stored by its id (preference report_profession).
 */
package unnamed;

public enum ProfessionType {
    PSYCHOTHERAPIST("psychotherapist");

    public static final CompanionObject Companion = new CompanionObject();
    public final String id;

    ProfessionType(String id) {
        this.id = id;
    }

    public static final class CompanionObject {
    }
}
