/*
 * Reads a stored profession id (see ProfessionTypeParser).
 */
package unnamed;

public final class ProfessionTypeCompanion {
    public static ProfessionType from(ProfessionType.CompanionObject companion, String id) {
        return ProfessionTypeParser.fromValue(companion, id);
    }
}
