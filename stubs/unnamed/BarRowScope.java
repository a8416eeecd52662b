// Stands in for Compose's RowScope, the receiver of a navigation bar's content.
package unnamed;

public final class BarRowScope {
    public static final BarRowScope INSTANCE = new BarRowScope();
}
