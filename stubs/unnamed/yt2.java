// Stands in for androidx.datastore.preferences.core.MutablePreferences: keys to values, in the
// order set, that refuse changes once frozen.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class yt2 {
    private final Map<pg3, Object> map;
    private final boolean frozen;

    public yt2(boolean frozen) {
        this(new LinkedHashMap<>(), frozen);
    }

    public yt2(Map map, boolean frozen) {
        this.map = map;
        this.frozen = frozen;
    }

    public Map a() {
        return Collections.unmodifiableMap(map);
    }

    public void b() {
        if (frozen) throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
    }

    public void d(pg3 key, Object value) {
        b();
        if (value == null) map.remove(key); else map.put(key, value);
    }
}
