// Stands in for kotlin.collections.ArraysKt.toSet and joinToString under the name the app uses.
package unnamed;

import java.util.Set;

public final class SetFactoryKt {
    public static Set toSet(Object[] elements) {
        return kotlin.collections.ArraysKt.toSet(elements);
    }

    public static Set setOf(Object[] elements) {
        return toSet(elements);
    }

    /** ArraysKt.joinToString for bytes: the separator and transform given, Kotlin's other defaults. */
    public static String joinToString(byte[] array, String separator, kotlin.jvm.functions.Function1 transform, int defaultsMask) {
        return kotlin.collections.ArraysKt.joinToString(array, separator, "", "", -1, "...", transform);
    }
}
