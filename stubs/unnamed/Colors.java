// Stands in for Compose's Color.copy(alpha): the alpha of a colour packed as Compose packs sRGB (ARGB in the upper 32 bits).
package unnamed;

public final class Colors {
    private Colors() {
    }

    public static long withAlpha(long color, float alpha) {
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (color & ~(0xFFL << 56)) | (a << 56);
    }
}
