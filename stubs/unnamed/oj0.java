// Stands in for kotlin.collections.CollectionsKt (toSet, plus, firstOrNull, toList, windowed, take, joinToString) under the
// name the app uses.
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class oj0 {
    public static List Q0(List elements, int n) {
        return CollectionsKt.take(elements, n);
    }

    public static Set a1(Iterable elements) {
        return CollectionsKt.toSet(elements);
    }

    public static List K0(Collection elements, Object element) {
        return CollectionsKt.plus(elements, element);
    }

    public static Object C0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static List V0(Collection elements) {
        return CollectionsKt.toList(elements);
    }

    /** windowed(size, step, partialWindows = true). */
    public static List b1(Iterable elements, int size, int step) {
        return CollectionsKt.windowed(elements, size, step, true);
    }

    /** sorted() of comparable elements. */
    public static List O0(Iterable elements) {
        return kotlin.collections.CollectionsKt.sorted((Iterable) elements);
    }

    /** sortedWith(comparator). */
    public static List P0(java.util.Comparator comparator, Iterable elements) {
        return kotlin.collections.CollectionsKt.sortedWith(elements, comparator);
    }

    /** toMutableSet: distinct elements in first-seen order. */
    public static Set Z0(Iterable elements) {
        return kotlin.collections.CollectionsKt.toMutableSet(elements);
    }

    public static List V0(Iterable elements) {
        return kotlin.collections.CollectionsKt.toMutableList(elements);
    }

    /** plus(elements). */
    public static List J0(Collection elements, Iterable other) {
        return CollectionsKt.plus(elements, other);
    }

    public static List y0(Iterable elements) {
        return CollectionsKt.toList(elements);
    }

    /** joinToString(separator, prefix, postfix, transform); a null part is its default. */
    public static String G0(Iterable elements, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int defaultsMask) {
        // The defaultsMask argument is ignored here, so a default is chosen only when an argument
        // is null. Kotlin's own joinToString$default instead picks each default by its bit in the
        // mask.
        return CollectionsKt.joinToString(elements, separator == null ? ", " : separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }
}
