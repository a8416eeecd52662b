// Stands in for kotlin.collections.MapsKt.mapCapacity; hands on to kk2.
package unnamed;

public final class MapHelpers {
    public static int mapCapacity(int expectedSize) {
        return kk2.b0(expectedSize);
    }
}
