// Stands in for kotlin.math's roundToInt under a renamed name.
package unnamed;

public final class DelayHelper {
    public static int C(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
