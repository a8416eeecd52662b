// Stands in for Compose material3's LocalTypography as the import dialog reads it.
package unnamed;

public final class TypographyLocals {
    public static final LocalKey LOCAL = new LocalKey(new TextStyles());

    private TypographyLocals() {
    }
}
