/*
 * The reference sources found missing, by source name or id, with the reason (ReferenceContextBuilder
 * records them), and the source sets whose availability was already reported.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceCache {
    private static final ConcurrentHashMap<String, String> missing = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap.KeySetView keys = missing.keySet();
    public static final Set seenKeys = ConcurrentHashMap.newKeySet();

    private ResourceCache() {
    }

    public static void put(String key, String value) {
        missing.put(key, value);
    }
}
