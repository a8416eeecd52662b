// Stands in for Compose's default BringIntoViewSpec (inert value).
package unnamed;

public class MobileTheme {
    public static final Object value = new Object();
}
