// Stands in for Compose's ColumnKt (columnMeasurePolicy) under an obfuscated name.
package unnamed;

public final class ek0 {
    public static gk0 a(Object arrangement, Object alignment, fo0 composer, int changed) {
        return gk0.INSTANCE;
    }
}
