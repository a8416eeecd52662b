// Stands in for the preferences serializer's WhenMappings: value case ordinal (BOOLEAN, FLOAT,
// INTEGER, LONG, STRING, STRING_SET, DOUBLE, BYTES, VALUE_NOT_SET) to the serializer's branch
// (1 boolean, 2 float, 3 double, 4 int, 5 long, 6 string, 7 string set, 8 bytes, 9 not set).
package unnamed;

public final class rg3 {
    public static final int[] a = {1, 2, 4, 5, 6, 7, 3, 8, 9};
}
