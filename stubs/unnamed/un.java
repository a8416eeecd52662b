// Stands in for kotlin.collections.ArraysKt.copyInto under the name the app uses.
package unnamed;

public final class un {
    /** copyInto(source, destination, destinationOffset, startIndex, endIndex), in the app's argument order. */
    public static Object[] B0(Object[] source, int destinationOffset, Object[] destination, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, Math.min(endIndex, source.length) - startIndex);
        return destination;
    }

    /** toSet of an array. */
    public static java.util.Set S0(Object[] elements) {
        return SetFactoryKt.toSet(elements);
    }
}
