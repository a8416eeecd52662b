// Stands in for ComposeUiNode under an obfuscated name; t is its companion.
package unnamed;

public final class wn0 {
    public static final Object t = new Object();
}
