// Stands in for Compose's text colour of a default text style (inert).
package unnamed;

public final class TextStyleColors {
    public final long color;

    public TextStyleColors(long color) {
        this.color = color;
    }
}
