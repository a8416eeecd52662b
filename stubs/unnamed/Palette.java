// Stands in for Compose material3's ColorScheme as the import dialog reads it: primary, error and
// outline (ARGB in the upper 32 bits, as Compose packs sRGB colours); inert values.
package unnamed;

public final class Palette {
    public final long primary = 0xFF6750A4L << 32;
    public final long error = 0xFFB3261EL << 32;
    public final long outline = 0xFF79747EL << 32;
}
