// Stands in for Compose's Color companion: the black colour value (ARGB in the upper 32 bits).
package unnamed;

public final class Color {
    public static final long Black = 0xFF000000L << 32;
}
