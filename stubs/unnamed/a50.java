// Stands in for R8's unboxed-enum ordinal helper: a value case stored as 1 + ordinal.
package unnamed;

public final class a50 {
    public static int A(int valueCase) {
        return valueCase - 1;
    }
}
