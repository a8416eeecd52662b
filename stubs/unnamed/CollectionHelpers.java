// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under the name the app uses.
package unnamed;

public final class CollectionHelpers {
    public static int sizeOrDefault(Iterable elements, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(elements, defaultSize);
    }
}
