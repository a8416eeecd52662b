// Stands in for Compose's SolidColor brush under its own name: the same brush as od4.
package unnamed;

public final class SolidColor extends od4 {
    public SolidColor(long color) {
        super(color);
    }
}
