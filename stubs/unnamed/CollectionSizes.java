// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under another name.
package unnamed;

public final class CollectionSizes {
    public static int sizeOrDefault(Iterable elements, int defaultSize) {
        return CollectionHelpers.sizeOrDefault(elements, defaultSize);
    }
}
