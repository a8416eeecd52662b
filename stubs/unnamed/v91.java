// Stands in for kotlin.collections.EmptyMap under an obfuscated name: a is the empty map.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class v91 {
    public static final Map a = Collections.emptyMap();

    private v91() {
    }
}
