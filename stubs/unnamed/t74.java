// Stands in for kotlin.collections.builders.SetBuilder under an obfuscated name (ItemList under another).
package unnamed;

public final class t74 extends ItemList {
}
