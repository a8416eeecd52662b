// Stands in for kotlin.collections.EmptyMap under another name.
package unnamed;

import java.util.Map;

public final class EmptyItemMap {
    public static final Map INSTANCE = EmptyMapHolder.INSTANCE;
}
