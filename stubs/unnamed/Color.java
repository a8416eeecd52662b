// Stands in for Compose's Color companion: the black colour value (ARGB in the upper 32 bits), equality and
// description.
package unnamed;

public final class Color {
    public static final long Black = 0xFF000000L << 32;
    public static final int STABILITY = 0;

    public static boolean areEqual(long first, long second) {
        return first == second;
    }

    /** Compose's Color.toString: its ARGB components. */
    public static String describe(long color) {
        int argb = (int) (color >>> 32);
        return String.format(java.util.Locale.ROOT, "Color(%d, %d, %d, %d)", (argb >> 16) & 0xFF, (argb >> 8) & 0xFF,
                argb & 0xFF, (argb >>> 24) & 0xFF);
    }
}
