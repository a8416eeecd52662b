/*
 * Reads a stored care setting id (see CareSettingParser).
 */
package unnamed;

public final class CareSettingCompanion {
    public static CareSetting from(CareSetting.CompanionObject companion, String id) {
        return CareSettingParser.fromValue(companion, id);
    }
}
