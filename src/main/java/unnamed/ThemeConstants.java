// The app theme value the phone MainActivity reads at start (0: follow the system).
package unnamed;

public final class ThemeConstants {
    public static int value;
}
