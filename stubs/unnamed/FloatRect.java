// Stands in for Compose's geometry Rect (float edges).
package unnamed;

/**
 * No equals, width or height, unlike Compose's Rect.
 */
public class FloatRect {
    public static final FloatRect ZERO = new FloatRect(0f, 0f, 0f, 0f);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
