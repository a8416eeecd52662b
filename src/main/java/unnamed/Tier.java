/*
 * A purchase tier a report type requires, by its stored id. The values are RequiredTier's.
 */
package unnamed;

public abstract class Tier {
    public final String id;

    protected Tier(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
