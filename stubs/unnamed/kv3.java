// Stands in for Compose's RowKt (rowMeasurePolicy) under an obfuscated name.
package unnamed;

public final class kv3 {
    public static lv3 a(Object arrangement, Object alignment, fo0 composer, int changed) {
        return lv3.INSTANCE;
    }
}
