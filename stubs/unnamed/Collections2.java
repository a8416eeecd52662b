// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under another name.
package unnamed;

public final class Collections2 {
    public static int sizeOrDefault(Iterable elements, int defaultSize) {
        return CollectionHelpers.sizeOrDefault(elements, defaultSize);
    }

    public static int collectionSizeOrDefault(Iterable elements, int defaultSize) {
        return sizeOrDefault(elements, defaultSize);
    }
}
