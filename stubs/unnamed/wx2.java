// Stands in for Compose's LayoutNode: its outer coordinator (e0).
package unnamed;

public class wx2 {
    public j82 e0;

    /** Cancels the node's pending gestures; the stand-in has none. */
    public void E() {
    }
}
