// Stands in for Compose's BoxKt.maybeCachedBoxMeasurePolicy under an obfuscated name (layout is inert).
package unnamed;

public final class yy {
    private static final Object POLICY = new Object();

    public static Object d(Object alignment, boolean propagateMinConstraints) {
        return POLICY;
    }
}
