// Stands in for Compose's ColumnMeasurePolicy under an obfuscated name; the composer lays nodes out vertically.
package unnamed;

public final class gk0 {
    public static final gk0 INSTANCE = new gk0();
}
