// Stands in for the theme's composition local the navigation bar reads its colours from.
package unnamed;

public final class LocalSpacing {
    public static final LocalKey key = xj0.a;
}
