/*
 * Turns a stored profession id into its ProfessionType; an unknown or missing id gives
 * PSYCHOTHERAPIST.
 */
package unnamed;

public class ProfessionTypeParser {
    public static ProfessionType fromValue(ProfessionType.CompanionObject companion, String id) {
        for (ProfessionType type : ProfessionType.values()) {
            if (type.id.equalsIgnoreCase(id == null ? "" : id.trim())) return type;
        }
        return ProfessionType.PSYCHOTHERAPIST;
    }
}
