// Stands in for Compose's BiasAlignment under another name: see AlignmentBias.
package unnamed;

public class CanonicalLayoutSpec extends AlignmentBias {
    public CanonicalLayoutSpec(float horizontalBias, float verticalBias) {
        super(horizontalBias, verticalBias);
    }
}
