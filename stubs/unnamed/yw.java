// Stands in for Compose's BiasAlignment.Horizontal under another name: see AnchorToken.
package unnamed;

public class yw extends AnchorToken {
    public yw(float bias) {
        super(bias);
    }
}
