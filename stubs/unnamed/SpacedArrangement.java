// Stands in for Compose's Arrangement.spacedBy (SpacedAligned); layout is inert.
package unnamed;

public final class SpacedArrangement {
    public final float space;

    public SpacedArrangement(float space, boolean rtlMirror, AxisAlignment alignment) {
        this.space = space;
    }
}
