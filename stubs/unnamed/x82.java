// Stands in for Compose's LayoutWeightElement (RowScope.weight) under an obfuscated name; layout is inert.
package unnamed;

public final class x82 implements Modifier2 {
    public final float weight;
    public final boolean fill;

    public x82(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }
}
