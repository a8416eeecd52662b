// Stands in for Compose material3's LocalTypography under an obfuscated name.
package unnamed;

public final class nx4 {
    public static final pf4 a = new pf4(new mx4());
}
