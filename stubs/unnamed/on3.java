// Stands in for Compose's geometry Rect.
package unnamed;

/**
 * Equality here is identity; Compose's Rect compares by value.
 */
public final class on3 {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public on3(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
