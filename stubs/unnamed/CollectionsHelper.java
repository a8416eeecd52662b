// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under a third name.
package unnamed;

public final class CollectionsHelper {
    public static int collectionSizeOrDefault(Iterable elements, int defaultSize) {
        return CollectionHelpers.sizeOrDefault(elements, defaultSize);
    }

    public static int sizeOrDefault(Iterable elements, int defaultSize) {
        return CollectionHelpers.sizeOrDefault(elements, defaultSize);
    }
}
