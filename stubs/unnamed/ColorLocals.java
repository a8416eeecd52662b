// Stands in for Compose material3's LocalColorScheme as the import dialog reads it.
package unnamed;

public final class ColorLocals {
    public static final LocalKey LOCAL = new LocalKey(new Palette());

    private ColorLocals() {
    }
}
