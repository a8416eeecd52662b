// Stands in for Compose's rowMeasurePolicy (RowKt); layout is inert.
package unnamed;

public final class RowPolicies {
    public static RowPolicy rowMeasurePolicy(SpacedArrangement arrangement, Object alignment, Composer composer, int changed) {
        return RowPolicy.INSTANCE;
    }
}
