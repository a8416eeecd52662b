// Stands in for kotlin.collections.EmptyList under an obfuscated name: a is the empty list.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class u91 {
    public static final List a = CollectionsKt.emptyList();

    private u91() {
    }
}
