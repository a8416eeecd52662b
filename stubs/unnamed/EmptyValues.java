// Stands in for kotlin.collections.EmptyList under the session store's name: LIST, the shared empty list.
package unnamed;

import java.util.List;

public final class EmptyValues {
    public static final List LIST = EmptyList.INSTANCE;
}
