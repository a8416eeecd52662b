// Stands in for the default arrangement passed to the layout-policy remember helper; inert.
package unnamed;

public final class IconDefaults {
    public static final Object DEFAULT = new Object();
}
