// Stands in for kotlin.collections.CollectionsKt (merged under an obfuscated name):
// collectionSizeOrDefault.
package unnamed;

import java.util.Collection;

public final class pj0 {
    private pj0() {
    }

    public static int t0(Iterable elements, int defaultSize) {
        return elements instanceof Collection ? ((Collection) elements).size() : defaultSize;
    }
}
