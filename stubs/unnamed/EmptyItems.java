// Stands in for kotlin.collections.EmptyList under another name the app uses; the same shared empty list.
package unnamed;

import java.util.List;

public final class EmptyItems {
    public static final List INSTANCE = EmptyList.INSTANCE;
}
