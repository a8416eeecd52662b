/*
 * Reports visibility as whether the source's node is attached; the source must be a State, or the
 * cast fails.
 */
package unnamed;

public final class VisibilityCheck implements VisibilityProvider {
    public final NodeDelegate source;

    public VisibilityCheck(NodeDelegate source) {
        this.source = source;
    }

    @Override
    public final boolean isVisible() {
        return ((State) this.source).node.isAttached;
    }
}
