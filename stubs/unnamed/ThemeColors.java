// Stands in for a Material 3 component's colours (twelve colour values).
package unnamed;

public class ThemeColors {
    public final long[] colors;
    // The ColorScheme colours the home page reads (ARGB in the upper 32 bits); inert values.
    public final long background = 0xFFFFFBFEL << 32;
    public final long error = 0xFFB3261EL << 32;

    public ThemeColors(long c0, long c1, long c2, long c3, long c4, long c5, long c6, long c7, long c8, long c9, long c10, long c11) {
        this.colors = new long[]{c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11};
    }
}
