// Stands in for Compose's PathFillType companion under an obfuscated name: a is NonZero.
package unnamed;

public final class t15 {
    public static final int a = 0;
}
