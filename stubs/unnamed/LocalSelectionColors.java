// Stands in for Compose's LocalTextSelectionColors.
package unnamed;

public final class LocalSelectionColors {
    public static final LocalKey LOCAL = new LocalKey(new SelectionColors(Color.Black, Color.Black));
}
