/*
 * Maps a value to a power of itself after raising negative inputs to 0. For example, mode 0 with
 * exponent 2 maps 9 to 3, and other modes map 3 to 9.
 */
package unnamed;

// Power curve over non-negative input; mode 0 uses the reciprocal of the exponent.
public final class PowerCurve implements PowerFunction {

    public final int mode;
    public final double exponent;

    public PowerCurve(int mode, double exponent) {
        this.mode     = mode;
        this.exponent = exponent;
    }

    @Override
    public final double apply(double t) {
        // Clamping keeps fractional exponents from producing NaN on a negative base.
        double clamped = (t < 0.0) ? 0.0 : t;
        switch (mode) {
            case 0: return Math.pow(clamped, 1.0 / exponent);
            default: return Math.pow(clamped, exponent);
        }
    }
}
