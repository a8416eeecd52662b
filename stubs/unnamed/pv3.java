// Stands in for the material icons file class caching the Outlined.Search ImageVector under an obfuscated name.
package unnamed;

public final class pv3 {
    public static qw1 a;
}
