// Stands in for Compose's BiasAlignment (one bias from -1 to 1); inert.
package unnamed;

public class AnchorToken {
    public final float bias;

    public AnchorToken(float bias) {
        this.bias = bias;
    }
}
