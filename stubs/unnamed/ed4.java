// Stands in for Compose's SnapshotStateList under an obfuscated name; DocumentList (its name on the home page) holds the list.
package unnamed;

public final class ed4 extends DocumentList {
}
