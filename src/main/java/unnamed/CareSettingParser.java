/*
 * Turns a stored care setting id into its CareSetting; an unknown or missing id gives AMBULATORY.
 */
package unnamed;

public final class CareSettingParser {
    public static CareSetting fromValue(CareSetting.CompanionObject companion, String id) {
        for (CareSetting setting : CareSetting.values()) {
            if (setting.id.equalsIgnoreCase(id == null ? "" : id.trim())) return setting;
        }
        return CareSetting.AMBULATORY;
    }

    public static CareSetting parse(CareSetting.CompanionObject companion, String id) {
        return fromValue(companion, id);
    }
}
