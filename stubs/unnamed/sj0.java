// Stands in for Compose's Color and its companion under an obfuscated name: b is Black, d compares two colours.
package unnamed;

public final class sj0 implements ButtonAppearance {
    public static final long b = 0xFF000000L << 32;

    /** A boxed colour (the value class's instance): a is its packed value. */
    public final long a;

    public sj0(long value) {
        a = value;
    }

    /** Boxes a colour. */
    public static sj0 a(long value) {
        return new sj0(value);
    }

    public static final long f = 0L;

    /** Color.copy(alpha): the colour with the given alpha. */
    public static long c(long color, float alpha) {
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (a << 56) | (color & 0x00FFFFFFFFFFFFFFL);
    }

    /** Compose's stability marker of Color ($stable). */
    public static final int h = 0;

    /** Color equality: the same packed value. */
    public static boolean d(long color, long other) {
        return color == other;
    }
}
