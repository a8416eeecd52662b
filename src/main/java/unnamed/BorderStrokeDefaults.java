/*
 * Supplies the stroke indication defaults and remembers one indication per call site through
 * rememberBorderStroke. If the Boolean read from defaultContentColor is true, a StatefulStroke is
 * kept in the composer's slot and is rebuilt only when bounded or radius change. Otherwise a plain
 * StrokeIndication is returned, and one of two shared instances is reused when radius and color
 * are still at their defaults.
 */
package unnamed;

public abstract class BorderStrokeDefaults {
    public static final DynamicLocal defaultShape;
    public static final StaticLocal defaultContentColor;
    public static final StrokeIndication enabledStroke;
    public static final StrokeIndication disabledStroke;

    static {
        LocalDefaultLambda contentColorFactory = LocalDefaultLambda.contentColorFactory;
        defaultContentColor = new StaticLocal(contentColorFactory);
        LocalDefaultLambda shapeFactory = LocalDefaultLambda.shapeFactory;
        defaultShape = new DynamicLocal(shapeFactory);
        // NaN and Color.UNSPECIFIED are the same defaults that rememberBorderStroke puts in for
        // masked parameters, so the two shared instances match a call that passes nothing.
        long unspecified = Color.UNSPECIFIED;
        enabledStroke = new StrokeIndication(true, Float.NaN, unspecified);
        disabledStroke = new StrokeIndication(false, Float.NaN, unspecified);
    }


    public static final IndicationSource rememberBorderStroke(boolean bounded, float radius, long color, Composer composer, int changed, int defaultMask) {
        IndicationSource indication;
        // each set bit of defaultMask marks a parameter left at its default
        if ((defaultMask & 1) != 0) {
            bounded = true;
        }
        if ((defaultMask & 2) != 0) {
            radius = Float.NaN;
        }
        if ((defaultMask & 4) != 0) {
            color = Color.UNSPECIFIED;
        }
        composer.startReplaceGroup(-1280632857);
        if (((Boolean) composer.consume(defaultContentColor)).booleanValue()) {
            AnimationSpecValue defaultSpec = RippleAnimations.defaultSpec;
            // Color goes through updated state rather than into the remember check, so a new color
            // reaches the existing StatefulStroke without rebuilding it.
            MutableState2 colorState = SnapshotState.rememberUpdatedState(new Color(color), composer);
            boolean radiusChanged = true;
            // the remembered value is rebuilt when bounded or radius differ from the last composition
            boolean boundedChanged = (((changed & 14) ^ 6) > 4 && composer.changed(bounded)) || (changed & 6) == 4;
            // Radius uses the same scheme in the next bits: composer.changed(radius) is asked only
            // when (changed & 112) ^ 48 is more than 32 (for example 0 gives 48), and changed & 48
            // equal to 32 forces a rebuild.
            if (((changed & 112) ^ 48) <= 32 || !composer.changed(radius)) {
                if ((changed & 48) != 32) {
                    radiusChanged = false;
                }
            }
            boolean invalid = boundedChanged | radiusChanged;
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerHelpers.EMPTY) {
                indication = new StatefulStroke(bounded, radius, colorState);
                composer.updateRememberedValue(indication);
            } else {
                indication = (StatefulStroke) remembered;
            }
        } else if (!DpMath.valuesEqual(radius, Float.NaN) || !Color.valuesEqual(color, Color.UNSPECIFIED)) {
            indication = new StrokeIndication(bounded, radius, color);
        } else if (bounded) {
            indication = enabledStroke;
        } else {
            indication = disabledStroke;
        }
        // Every branch reaches this call, so the group opened by startReplaceGroup is always
        // closed.
        composer.end(false);
        return indication;
    }

}
