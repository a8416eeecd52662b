// Stands in for Compose's PivotBringIntoViewSpec used on TV devices (inert value).
package unnamed;

public class TvTheme {
    public static final Object value = new Object();
}
