// Stands in for Compose's FontWeight under the session detail's name; text styles are inert.
package unnamed;

public final class TextWeight {
    public static final TextWeight BOLD = new TextWeight();
    public static final TextWeight MEDIUM = new TextWeight();
}
