// Stands in for Compose's BiasAlignment under another name: see AlignmentBias.
package unnamed;

public class Vector2 extends AlignmentBias {
    public Vector2(float horizontalBias, float verticalBias) {
        super(horizontalBias, verticalBias);
    }
}
