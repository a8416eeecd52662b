// Stands in for kotlin.collections.MapsKt.mapOf (an insertion-ordered
// map of the given pairs, later pairs replacing earlier ones with the same key) and RangesKt.coerceIn.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ListFactory {
    /** The phone's Data Layer node client, under the renamed name the vibration-info action calls. */
    public static com.google.android.gms.wearable.NodeClient installedApps(android.content.Context context) {
        return Wearables.nodeClient(context);
    }

    // kotlin.ranges.RangesKt.coerceIn
    public static int coerceIn(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static Map mapOf(ClientReport... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (ClientReport pair : pairs) map.put(pair.first, pair.second);
        // Wrapped as unmodifiable, so a put from Java throws here, whereas kotlin's mapOf hands
        // back the LinkedHashMap itself for one or more pairs.
        return Collections.unmodifiableMap(map);
    }

    /** RangesKt.coerceIn for floats. */
    public static float coerceIn(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static Map mapOf(ValuePair... pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** The pairs' map (kotlin's toMap over an array of pairs). */
    public static Map toMap(ClientReport[] pairs) {
        return mapOf(pairs);
    }

    public static Map associateByKey(ClientReport[] pairs) {
        return mapOf(pairs);
    }

    public static int binarySearch(java.util.List sorted, Comparable element) {
        return java.util.Collections.binarySearch(sorted, element);
    }

    public static java.util.List listOf(Object element) {
        return java.util.Collections.singletonList(element);
    }

    public static java.util.List listOf(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    public static java.util.List of(Object element) {
        return java.util.Collections.singletonList(element);
    }

    public static java.util.List ofArray(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    public static java.util.List listOfArray(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    public static MessageList createBuilder() {
        return new MessageList();
    }

    public static MessageList build(MessageList builder) {
        return builder;
    }

    public static ListBuilder createListBuilder() {
        return new ListBuilder();
    }

    public static BuiltList build(ListBuilder builder) {
        return new BuiltList(builder);
    }

    public static int D(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static double B(double value, double min, double max) {
        // No check that min is at most max, unlike kotlin's coerceIn, which throws
        // IllegalArgumentException; here B(5, 3, 1) gives min(1, 5) = 1, then max(3, 1) = 3.
        return Math.max(min, Math.min(max, value));
    }
}
