// Stands in for the material icons file class caching the Outlined.Link ImageVector under an obfuscated name.
package unnamed;

public final class r12 {
    public static qw1 B;
}
