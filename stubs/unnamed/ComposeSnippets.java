// Stands in for outlined Compose helpers: a string resource read in its own group, and a node's key hash set (inert).
package unnamed;

public final class ComposeSnippets {
    public static String stringInGroup(fo0 composer, int key, int id, fo0 same, boolean node) {
        composer.startGroup(key);
        String text = StringResources.stringOf(id, composer);
        composer.endGroup(node);
        return text;
    }

    public static void applyHash(int hash, fo0 composer, fh setter, fo0 same, ib reuse) {
    }
}
