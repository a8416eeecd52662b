// Stands in for Compose's Color companion under an obfuscated name: b is Black.
package unnamed;

public final class sj0 {
    public static final long b = 0xFF000000L << 32;
}
