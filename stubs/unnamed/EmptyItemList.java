// Stands in for kotlin.collections.EmptyList under another name; the same instance as EmptyList's.
package unnamed;

import java.util.List;

public final class EmptyItemList {
    public static final List INSTANCE = EmptyList.INSTANCE;
}
