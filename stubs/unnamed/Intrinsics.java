// Stands in for kotlin.jvm.internal.Intrinsics.areEqual under the name and form the app uses.
package unnamed;

public final class Intrinsics {
    public static boolean equalValues(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }
}
