// Stands in for Compose's Dp.toString (a dp value as text) under the name the app uses.
package unnamed;

public final class DpFormatter {
    public static String format(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
