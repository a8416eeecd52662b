// Stands in for a material icons class under an obfuscated name: the cached Filled.Share icon.
package unnamed;

public final class qw3 {
    public static qw1 a;
}
