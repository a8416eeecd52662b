/*
 * The profession id parser under the name the preference watcher uses.
 */
package unnamed;

public final class ProfessionParser extends ProfessionTypeParser {
    public static ProfessionType parse(ProfessionType.CompanionObject companion, String id) {
        return fromValue(companion, id);
    }
}
