// Stands in for Compose's BringIntoViewSpec companion.
package unnamed;

public class ThemeDefaults {
    public static final ThemeDefaults INSTANCE = new ThemeDefaults();
}
