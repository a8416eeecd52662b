// Stands in for Compose's BiasAlignment.Horizontal under another name: see AnchorToken.
package unnamed;

public class SpacingToken extends AnchorToken {
    public SpacingToken(float bias) {
        super(bias);
    }
}
