// Stands in for the material icons file class caching the Outlined.People ImageVector under an obfuscated name.
package unnamed;

public final class d02 {
    public static qw1 b0;
}
