// Stands in for kotlin.collections.EmptyMap under a renamed name.
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMapHolder {
    public static final Map EMPTY = MapsKt.emptyMap();
    public static final Map INSTANCE = EMPTY;

    private EmptyMapHolder() {
    }
}
