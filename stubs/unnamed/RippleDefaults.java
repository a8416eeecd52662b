// Stands in for Compose's columnMeasurePolicy under the speech model card's name; hands on to ColumnLayout.
package unnamed;

public final class RippleDefaults {
    public static Ripple rememberRipple(RippleSpec arrangement, Object alignment, Composer composer, int changed) {
        return ColumnLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
