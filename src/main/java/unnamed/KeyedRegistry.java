/*
 * Holds a single public HashMap with raw types, which callers read and change directly.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedRegistry {
    public final HashMap entries = new HashMap();
}
