// Stands in for Compose's stringResource under an obfuscated name; hands on to StringResources.
package unnamed;

public final class oy3 {
    public static String r(int id, fo0 composer) {
        return StringResources.stringOf(id, composer);
    }
}
