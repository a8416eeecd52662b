// Stands in for Compose's neverEqualPolicy under its obfuscated name.
package unnamed;

public class dr2 {
    public static final Object b0 = new Object();
}
