// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under the name the app uses.
package unnamed;

public final class CollectionHelpers {
    public static int sizeOrDefault(Iterable elements, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(elements, defaultSize);
    }

    public static int collectionSizeOrDefault(Iterable elements, int defaultSize) {
        return sizeOrDefault(elements, defaultSize);
    }

    /**
     * Passes the mask on, and CollectionJoiner ignores it.
     */
    public static String joinToString(Iterable elements, String separator, String prefix, String postfix, kotlin.jvm.functions.Function1 transform, int defaultsMask) {
        return CollectionJoiner.joinToString(elements, separator, prefix, postfix, transform, defaultsMask);
    }
}
