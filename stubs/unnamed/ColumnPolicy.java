// Stands in for Compose's Column measure policy; the composer lays a node's views out vertically.
package unnamed;

public final class ColumnPolicy {
    public static final ColumnPolicy INSTANCE = new ColumnPolicy();
}
