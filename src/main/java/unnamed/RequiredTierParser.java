/*
 * Reads a report type's stored required tier (see RequiredTier.fromId).
 */
package unnamed;

public final class RequiredTierParser {
    public static RequiredTier parse(String id) {
        return RequiredTier.fromId(id);
    }
}
