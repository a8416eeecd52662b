// Stands in for Compose's Arrangement under an obfuscated name; a is Start. Layout is inert.
package unnamed;

public final class fn {
    public static final Object a = new Object();
    public static final Object e = new Object();
}
