// Stands in for Compose's TextRangeKt.packInts: start in the high and end in the low 32 bits.
package unnamed;

public final class TextRanges {
    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
