// Stands in for Compose's RowMeasurePolicy under an obfuscated name.
package unnamed;

public final class lv3 {
    public static final lv3 INSTANCE = new lv3();
}
