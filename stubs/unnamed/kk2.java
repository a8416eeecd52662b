// Stands in for kotlin.collections.MapsKt (merged under an obfuscated name): mapCapacity, the
// initial capacity of a hash map meant to hold the given number of entries.
package unnamed;

public final class kk2 {
    private kk2() {
    }

    public static int b0(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /** mapOf(pairs) of pairs under the name ClientReport. */
    public static java.util.Map c0(ClientReport... pairs) {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap();
        for (ClientReport pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** mapOf(pairs): an insertion-ordered map. */
    public static java.util.Map c0(k93... pairs) {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap();
        for (k93 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
