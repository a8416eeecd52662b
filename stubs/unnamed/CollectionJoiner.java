// Stands in for kotlin.collections.CollectionsKt's list functions under the name the app uses; hands
// on to the real ones.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionJoiner {
    public static List copyOf(Iterable elements) {
        return CollectionsKt.toList(elements);
    }

    public static List toList(Iterable elements) {
        return CollectionsKt.toList(elements);
    }

    public static List distinct(Iterable elements) {
        return CollectionsKt.distinct(elements);
    }

    public static Collection addAllTo(Iterable elements, Collection destination) {
        CollectionsKt.addAll(destination, elements);
        return destination;
    }

    /** joinToString with Kotlin's defaults for a null prefix, postfix or transform. */
    public static String joinToString(Iterable elements, String separator, String prefix, String postfix, kotlin.jvm.functions.Function1 transform, int defaultsMask) {
        // The defaults mask is ignored, and a null separator, prefix or postfix gets Kotlin's
        // default instead, unlike Kotlin's joinToString$default, where only the mask bits pick
        // defaults.
        return CollectionsKt.joinToString(elements, separator == null ? ", " : separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static List sorted(Comparator comparator, Iterable elements) {
        return CollectionsKt.sortedWith(elements, comparator);
    }

    public static List take(Iterable elements, int n) {
        return CollectionsKt.take(elements, n);
    }

    public static ArrayList plus(Collection elements, Iterable more) {
        return new ArrayList(CollectionsKt.plus(elements, more));
    }

    @SuppressWarnings("unchecked")
    public static long[] toLongArray(Collection collection) {
        return CollectionsKt.toLongArray((Collection<Long>) collection);
    }

    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static List sortedWith(Comparator comparator, Iterable elements) {
        return kotlin.collections.CollectionsKt.sortedWith(elements, comparator);
    }

    public static java.util.Set toSet(Iterable elements) {
        return kotlin.collections.CollectionsKt.toSet(elements);
    }
}
