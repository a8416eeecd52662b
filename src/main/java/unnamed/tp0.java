/*
 * Builds a color converter from a source and destination yj0 and converts packed long colors from
 * one to the other.
 */
package unnamed;

public class tp0 {

    public final yj0 a;

    public final yj0 b;

    public final yj0 c;

    public final float[] d;

    public tp0(yj0 source, yj0 destination, int intent) {
        yj0 adaptedSource = source;
        // A side whose b field matches the constant through vn.o is replaced by ww0.h's result for
        // the conversion path. The unadapted destination is still kept in a.
        if (vn.o(source.b, 12884901888L)) {
            adaptedSource = ww0.h(source);
        }
        yj0 adaptedDestination = destination;
        if (vn.o(destination.b, 12884901888L)) {
            adaptedDestination = ww0.h(destination);
        }
        float[] illuminant = ec.i;
        float[] transform = null;
        // Intent 3 adds a white point correction when only one side is of that model.
        if (intent == 3) {
            boolean sourceIsRgb = vn.o(source.b, 12884901888L);
            boolean destinationIsRgb = vn.o(destination.b, 12884901888L);
            // The ratio is built only when exactly one side matches. For both or neither, d stays
            // null and no scaling happens.
            if ((!sourceIsRgb || !destinationIsRgb) && (sourceIsRgb || destinationIsRgb)) {
                v55 whitePoint = ((ot3) (!sourceIsRgb ? destination : source)).d;
                float[] sourceWhite;
                if (sourceIsRgb) {
                    sourceWhite = whitePoint.a();
                } else {
                    sourceWhite = illuminant;
                }
                if (destinationIsRgb) {
                    illuminant = whitePoint.a();
                }
                // Divides componentwise. For example, source white (0.9, 1.0, 1.1) over reference
                // (0.9, 0.5, 2.2) gives (1.0, 2.0, 0.5).
                transform = new float[]{sourceWhite[0] / illuminant[0], sourceWhite[1] / illuminant[1], sourceWhite[2] / illuminant[2]};
            }
        }
        this.a = destination;
        this.b = adaptedSource;
        this.c = adaptedDestination;
        this.d = transform;
    }

    public long a(long color) {
        float first = sj0.i(color);
        float second = sj0.h(color);
        float third = sj0.f(color);
        float fourth = sj0.e(color);
        yj0 source = this.b;
        long xy = source.d(first, second, third);
        // The high 32 bits of xy carry x and the low 32 bits carry y, each as raw float bits.
        float x = Float.intBitsToFloat((int) (xy >> 32));
        float y = Float.intBitsToFloat((int) (xy & 4294967295L));
        float z = source.e(first, second, third);
        float[] transform = this.d;
        if (transform != null) {
            x *= transform[0];
            y *= transform[1];
            z *= transform[2];
        }
        // The fourth component passes through unchanged. It is handed to c.f together with the
        // original destination.
        return this.c.f(x, y, z, fourth, this.a);
    }

    /**
     * Stores all four parts directly, with none of the adaptation or ratio logic of the other
     * constructor.
     */
    public tp0(yj0 a, yj0 b, yj0 c, float[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
