// Stands in for Compose's RowMeasurePolicy; the composer lays nodes out itself.
package unnamed;

public final class RowPolicy implements LayoutPolicy {
    public static final RowPolicy INSTANCE = new RowPolicy();
}
