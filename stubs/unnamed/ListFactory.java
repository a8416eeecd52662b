// Stands in for kotlin.collections.MapsKt.mapOf (an insertion-ordered
// map of the given pairs, later pairs replacing earlier ones with the same key) and RangesKt.coerceIn.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ListFactory {
    // kotlin.ranges.RangesKt.coerceIn
    public static int coerceIn(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static Map mapOf(ClientReport... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (ClientReport pair : pairs) map.put(pair.first, pair.second);
        return Collections.unmodifiableMap(map);
    }

    /** RangesKt.coerceIn for floats. */
    public static float coerceIn(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
