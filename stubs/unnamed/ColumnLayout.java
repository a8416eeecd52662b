// Stands in for Compose's ColumnKt (columnMeasurePolicy).
package unnamed;

public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static ColumnPolicy measurePolicy(SpacedArrangement arrangement, HorizontalAlignment alignment, Composer composer, int changed) {
        return ColumnPolicy.INSTANCE;
    }
}
