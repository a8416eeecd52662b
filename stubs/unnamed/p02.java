// Stands in for Compose's IntRect.
package unnamed;

/**
 * Equality here is identity; Compose's IntRect compares by value.
 */
public class p02 {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public p02(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
