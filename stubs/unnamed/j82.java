// Stands in for Compose's NodeCoordinator: attached (I) and placed (H).
package unnamed;

public class j82 {
    public boolean attached;
    public boolean placed;

    public boolean I() {
        return attached;
    }

    public boolean H() {
        return placed;
    }
}
