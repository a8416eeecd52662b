// Stands in for okio's Options: the option byte strings and their trie.
package unnamed;

public class OptionTable {
    public final OptionEntry[] entries;
    public final int[] trie;

    public OptionTable(OptionEntry[] entries, int[] trie) {
        this.entries = entries;
        this.trie = trie;
    }
}
