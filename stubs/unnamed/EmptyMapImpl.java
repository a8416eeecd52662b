// Stands in for kotlin.collections.EmptyMap under another name.
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * Not Serializable, unlike Kotlin's EmptyMap.
 */
public final class EmptyMapImpl extends AbstractMap {
    public static final EmptyMapImpl INSTANCE = new EmptyMapImpl();

    private EmptyMapImpl() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
