// Stands in for the material icons file class caching the Outlined.Settings ImageVector under an obfuscated name.
package unnamed;

public final class uv3 {
    public static qw1 a;
}
