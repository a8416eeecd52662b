// Stands in for Compose material3's CardColors: the container colour (inert).
package unnamed;

public final class CardPalette {
    public final long containerColor;

    public CardPalette(long containerColor) {
        this.containerColor = containerColor;
    }
}
