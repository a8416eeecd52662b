/*
 * The purchase tiers a report type can require. A missing value means the free tier; a value
 * that names no known tier counts as the paid tier, so an unknown tier never opens a type up.
 * The user of this build has the free tier.
 */
package unnamed;

public final class RequiredTier extends Tier {
    public static final RequiredTier FREE = new RequiredTier("free");
    public static final RequiredTier PRO = new RequiredTier("pro");

    private RequiredTier(String id) {
        super(id);
    }

    public static RequiredTier fromId(String id) {
        String value = id == null ? "" : id.trim().toLowerCase(java.util.Locale.ROOT);
        if (value.isEmpty() || value.equals(FREE.id)) {
            return FREE;
        }
        return PRO;
    }

}
