// Stands in for Compose's ColumnMeasurePolicy under the session detail's name; the composer lays nodes out vertically.
package unnamed;

public final class ColumnPolicy implements LayoutPolicy, Ripple {
    public static final ColumnPolicy INSTANCE = new ColumnPolicy();
}
