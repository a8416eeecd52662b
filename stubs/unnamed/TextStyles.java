// Stands in for Compose material3's Typography under the session detail's name: the small and heading styles (inert).
package unnamed;

public final class TextStyles extends Typography {
    public final TextAppearance small = new TextAppearance();
    public final Object heading = new Object();
}
