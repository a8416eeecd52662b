/*
 * Holds one shared DefaultSettings instance, created when the class initializes.
 */
package unnamed;

public abstract class GlobalHolder {

    public static final DefaultSettings defaults = new DefaultSettings();
}
