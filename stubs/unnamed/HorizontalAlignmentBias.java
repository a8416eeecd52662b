// Stands in for Compose's BiasAlignment.Horizontal under another name: see AnchorToken.
package unnamed;

public class HorizontalAlignmentBias extends AnchorToken {
    public HorizontalAlignmentBias(float bias) {
        super(bias);
    }
}
