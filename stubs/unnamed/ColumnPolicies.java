// Stands in for Compose's columnMeasurePolicy under another name; the composer lays nodes out vertically.
package unnamed;

public final class ColumnPolicies {
    public static ColumnPolicy column(Spacing arrangement, Object alignment, Composer composer, int changed) {
        return ColumnPolicy.INSTANCE;
    }

    public static ColumnPolicy columnMeasurePolicy(SpacedArrangement arrangement, Object alignment, Composer composer, int changed) {
        return ColumnLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
