/*
 * Offset in dp packed into one long: the high 32 bits hold the bits of the x float and the low 32
 * bits hold the bits of the y float. Equality and hash use the raw packed value, and toString
 * formats each half with DpFormatter.
 */
package unnamed;

public final class DpOffset {
    public final long packedValue;

    public DpOffset(final long packedValue) {
        this.packedValue = packedValue;
    }

    public static String toDisplayString(final long n) {
        // Packed bits of an unspecified offset
        if (n == 9205357640488583168L) {
            return "DpOffset.Unspecified";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append('(');
        sb.append(DpFormatter.format(Float.intBitsToFloat((int)(n >> 32))));
        sb.append(", ");
        // Masking keeps only the low half; for example, x=1.0f and y=2.0f pack to
        // 0x3F80000040000000, and the two halves are formatted back as 1.0 and 2.0.
        sb.append(DpFormatter.format(Float.intBitsToFloat((int)(n & 0xFFFFFFFFL))));
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(final Object o) {
        // Compares raw bits, so a NaN component equals itself and 0.0 differs from -0.0.
        return o instanceof DpOffset && this.packedValue == ((DpOffset)o).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toDisplayString(this.packedValue);
    }
}
