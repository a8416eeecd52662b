// Stands in for a Compose text helper under a renamed name: defaultText() is the empty text a text field
// starts from.
package unnamed;

public final class ScopeUtils {
    public static String defaultText() {
        return "";
    }
}
