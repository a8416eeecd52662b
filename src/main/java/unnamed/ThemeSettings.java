/*
 * The colour scheme the app shows, as applied by Bits.applyColorScheme: its name and whether it is
 * one of the light schemes.
 */
package unnamed;

public final class ThemeSettings {
    public static final LazyState scheme = FlowFactory.create("gold");
    public static final LazyState flow = FlowFactory.create(Boolean.FALSE);
}
