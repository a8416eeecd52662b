/*
 * Two-way converters between typed values and their Vector1D, Vector2D or Vector4D forms, chosen
 * by kind, so neighbouring kinds pair up as encoder and decoder. Packed 2D types keep x in the
 * upper 32 bits of a long and y in the lower 32. The float types store raw float bits, while the
 * integer types store plain ints.
 */
package unnamed;

public final class VectorConverter implements Consumer2 {
    public final int kind;

    public VectorConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                // Float and Integer inputs both become a Vector1D; kinds 2 and 17 convert back.
                return new Vector1D(((Float) input).floatValue());
            case 1:
                return new Vector1D(((Integer) input).intValue());
            case 2:
                // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
                return Integer.valueOf((int) ((Vector1D) input).value);
            case 3:
                return new Vector1D(((DpValue) input).value);
            case 4:
                float f = ((Vector1D) input).value;
                return new DpValue(f);
            case 5: {
                // The upper half is taken with an arithmetic shift and the lower half with a mask,
                // and each is reinterpreted as float bits.
                long j = ((DpOffsetValue) input).packedValue >> 32;
                float f2 = Float.intBitsToFloat((int) j);
                float f3 = Float.intBitsToFloat((int) ((((DpOffsetValue) input).packedValue) & 0xffffffffL));
                return new Vector2D(f2, f3);
            }
            case 6: {
                Vector2D vector = (Vector2D) input;
                long intBitsX = Float.floatToRawIntBits(vector.v1);
                // The mask stops the sign extension of a negative y bit pattern from overwriting
                // the x bits in the upper half.
                long intBitsY = Float.floatToRawIntBits(vector.v2) & 0xffffffffL;
                long packedValue = intBitsX << 32 | intBitsY;
                return new DpOffsetValue(packedValue);
            }

            case 7: {
                float readFloat1 = Float.intBitsToFloat((int) (((SizeValue) input).packedValue >> 32));
                float readFloat2 = Float.intBitsToFloat((int) ((((SizeValue) input).packedValue) & 0xffffffffL));
                return new Vector2D(readFloat1, readFloat2);
            }

            case 8: {
                Vector2D vector = (Vector2D) input;
                long intBitsX = Float.floatToRawIntBits(vector.v1);
                long intBitsY = Float.floatToRawIntBits(vector.v2) & 0xffffffffL;
                long packedValue = intBitsX << 32 | intBitsY;
                return new SizeValue(packedValue);
            }

            case 9: {
                float readFloat1 = Float.intBitsToFloat((int) (((OffsetValue) input).packedValue >> 32));
                float readFloat2 = Float.intBitsToFloat((int) ((((OffsetValue) input).packedValue) & 0xffffffffL));
                return new Vector2D(readFloat1, readFloat2);
            }

            case 10: {
                Vector2D vector = (Vector2D) input;
                long intBitsX = Float.floatToRawIntBits(vector.v1);
                long intBitsY = Float.floatToRawIntBits(vector.v2) & 0xffffffffL;
                long packedValue = intBitsX << 32 | intBitsY;
                return new OffsetValue(packedValue);
            }

            case 11: {
                long j = ((IntOffsetValue) input).packedValue;
                // Casting the lower half to int restores its sign, so a stored -2 reads back as
                // -2.
                return new Vector2D((int) (j >> 32), (int) (((IntOffsetValue) input).packedValue & 0xffffffffL));
            }

            case 12: {
                Vector2D vector = (Vector2D) input;
                // Components are rounded first: (2.4, -1.6) becomes 2 and -2, is packed as
                // 0x2FFFFFFFE, and kind 11 reads it back as (2, -2).
                int roundedX = Math.round(vector.v1);
                long intX = roundedX;
                long scaledX = intX << 32;

                int roundedY = Math.round(vector.v2);
                int intY = roundedY;
                long maskedY = intY & 0xffffffffL;

                long combined = maskedY | scaledX;
                return new IntOffsetValue(combined);
            }

            case 13: {
                long j = ((IntSizeValue) input).packedValue;
                return new Vector2D((int) (j >> 32), (int) (((IntSizeValue) input).packedValue & 0xffffffffL));
            }
            case 14: {
                long j;
                Vector2D vector = (Vector2D) input;
                // Size components are rounded and clamped at zero: (-3.2, 5.5) rounds to -3 and 6,
                // then packs as 0 and 6.
                int xInt = Math.round(vector.v1);
                // Clamp x to be >= 0
                if (xInt < 0) {
                    xInt = 0;
                }

                long xLong = xInt;  // Convert to long
                long shiftedX = xLong << 32;  // Shift x to upper 32 bits

                int yInt = Math.round(vector.v2);
                // Clamp y to be >= 0
                if (yInt < 0) {
                    yInt = 0;
                }

                long yLong = yInt;  // Convert to long
                long maskedY = yLong & 0xffffffffL;  // Keep only lower 32 bits

                j = shiftedX | maskedY;  // Combine
                return new IntSizeValue(j);
            }
            case 15: {
                // Edges map in the order left, top, right, bottom, and kind 16 reads them back in
                // the same order.
                RectValue padding = (RectValue) input;
                float f11 = padding.left;
                float f12 = padding.top;
                float f13 = padding.right;
                float f14 = padding.bottom;
                return new Vector4D(f11, f12, f13, f14);
            }
            case 16: {
                Vector4D vector = (Vector4D) input;
                float v1 = vector.v1;
                float v2 = vector.v2;
                float v3 = vector.v3;
                float v4 = vector.v4;
                return new RectValue(v1, v2, v3, v4);
            }
            case 17:
                return Float.valueOf(((Vector1D) input).value);
            // The input is only checked for null, since getClass throws on null, and then
            // VoidResult is returned.
            case 18:
                ((String) input).getClass();
                return VoidResult.INSTANCE;
            case 19:
                // Kind 19 returns the held value; any other kind not listed above falls through
                // to the held value as well.
                return ((ValueHolder) input).value;
            default:
                return ((ValueHolder) input).value;
        }
    }
}
