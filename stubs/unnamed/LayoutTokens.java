// Stands in for Compose's Alignment companion values under a renamed name (a0 Top, b0 CenterVertically,
// d0 Start); layout is inert.
package unnamed;

public final class LayoutTokens {
    public static final Object a0 = new Object();
    public static final Object b0 = new Object();
    public static final Object d0 = new Object();
}
