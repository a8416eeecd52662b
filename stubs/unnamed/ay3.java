// Stands in for Compose's Updater helpers under an obfuscated name; a node's properties are inert here.
package unnamed;

public final class ay3 {
    public static void r(fo0 composer, fh setter, Object value) {
    }

    public static void j(fo0 composer, Integer hash, fh setter) {
    }

    public static void p(fo0 composer, ib setter) {
    }
}
