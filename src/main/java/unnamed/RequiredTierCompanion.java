/*
 * Reads a report type's stored required tier (see RequiredTier.fromId).
 */
package unnamed;

public final class RequiredTierCompanion {
    public static RequiredTier from(String id) {
        return RequiredTier.fromId(id);
    }
}
