// Stands in for Compose material3's Typography as the import dialog reads it (small: bodySmall); inert.
package unnamed;

public final class TextStyles {
    public final TextAppearance small = new TextAppearance();
}
