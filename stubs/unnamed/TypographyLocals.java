// Stands in for Compose material3's LocalTypography under the session detail's name.
package unnamed;

public final class TypographyLocals {
    public static final LocalKey LOCAL = new LocalKey(new TextStyles());
    public static final LocalKey current = LOCAL;
    // The home page's name: the Typography the session screen reads.
    public static final LocalKey localTypography = TypographyLocal.local;
}
