// Stands in for Compose's Arrangement.spacedBy (space, RTL mirroring, alignment) under the speech model card's name.
package unnamed;

public final class RippleSpec {
    public final float space;
    public final boolean rtlMirror;
    public final Object alignment;

    public RippleSpec(float space, boolean rtlMirror, Object alignment) {
        this.space = space;
        this.rtlMirror = rtlMirror;
        this.alignment = alignment;
    }
}
