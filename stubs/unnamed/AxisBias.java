// Stands in for Compose's BiasAlignment under another name: see AlignmentBias.
package unnamed;

public class AxisBias extends AlignmentBias {
    public AxisBias(float horizontalBias, float verticalBias) {
        super(horizontalBias, verticalBias);
    }
}
