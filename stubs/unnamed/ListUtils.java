// Stands in for kotlin.collections.CollectionsKt (sortedWith, toCollection(LinkedHashSet), toList, firstOrNull,
// addAll) under a renamed name.
package unnamed;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * sortWith takes the comparator before the items, the reverse of Kotlin's sortedWith, which takes
 * the items first.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> sortWith(Comparator<? super T> comparator, Iterable<? extends T> items) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static LinkedHashSet toLinkedSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    /** addAll of elements to a collection (CollectionJoiner.addAllTo). */
    public static java.util.Collection addAllTo(Iterable elements, java.util.Collection destination) {
        return CollectionJoiner.addAllTo(elements, destination);
    }

    public static Object firstOrNull(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static <T> List<T> listOf(T item) {
        return CollectionsKt.listOf(item);
    }
}
