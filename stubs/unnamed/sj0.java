// Stands in for Compose's Color companion under an obfuscated name: b is Black.
package unnamed;

public final class sj0 {
    public static final long b = 0xFF000000L << 32;

    public static final long f = 0L;

    /** Color.copy(alpha): the colour with the given alpha. */
    public static long c(long color, float alpha) {
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (a << 56) | (color & 0x00FFFFFFFFFFFFFFL);
    }
}
