// Stands in for Compose's PaddingValues of four sides; layout is inert.
package unnamed;

public final class EdgeInsets {
    public EdgeInsets(float start, float top, float end, float bottom) {
    }
}
