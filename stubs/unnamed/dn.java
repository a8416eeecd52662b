// Stands in for Compose's Arrangement.spacedBy (SpacedAligned) under an obfuscated name; layout is inert.
package unnamed;

public final class dn {
    public final float space;

    public dn(float space, boolean rtlMirror, Object alignment) {
        this.space = space;
    }
}
