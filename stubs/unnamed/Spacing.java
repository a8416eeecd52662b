// Stands in for Compose's Arrangement.spacedBy under another name; layout is inert.
package unnamed;

public final class Spacing {
    public final float space;

    public Spacing(float space, boolean rtlMirror, Object alignment) {
        this.space = space;
    }
}
