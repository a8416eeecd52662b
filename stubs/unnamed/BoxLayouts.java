// Stands in for Compose's boxMeasurePolicy (BoxKt); layout is inert.
package unnamed;

public final class BoxLayouts {
    public static LayoutPolicy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return ColumnPolicy.INSTANCE;
    }
}
