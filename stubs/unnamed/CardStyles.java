// Stands in for Compose material3's CardDefaults (cardColors).
package unnamed;

public final class CardStyles {
    private CardStyles() {
    }

    public static CardPalette cardColors(long containerColor, Composer composer, int changed) {
        return new CardPalette(containerColor);
    }
}
