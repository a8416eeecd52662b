// Stands in for Compose's SolidColor brush; inert.
package unnamed;

public class od4 {
    public final long color;

    public od4(long color) {
        this.color = color;
    }
}
