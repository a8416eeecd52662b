// Stands in for kotlin.collections.EmptySet under its obfuscated name.
package unnamed;

import java.util.Set;

public final class y91 {
    public static final Set a = kotlin.collections.SetsKt.emptySet();
}
