/*
 * Wraps a text range packed into one long, with start in the high 32 bits and end in the low 32
 * bits. Static helpers work directly on the packed long, so callers need no TextRange object. A
 * range may be reversed, with start greater than end; min, max and length normalize it.
 */
package unnamed;

public final class TextRange {
    public static final int defaultIndex = 0;
    public static final long zero = TextRanges.pack(0, 0);
    public final long packed;
    public final int start;
    public final int end;

    public TextRange(long packed) {
        this.packed = packed;
        this.start = (int) (packed >> 32);
        this.end = (int) (4294967295L & packed);
    }

    public static boolean equalsPacked(Object other, long thisRef) {
        if (!(other instanceof TextRange)) {
            return false;
        } else {
            return thisRef == ((TextRange) other).packed;
        }
    }

    public static final boolean isSame(long value1, long value2) {
        return value1 == value2;
    }

    /**
     * Collapsed means start equals end, an empty range.
     */
    public static final boolean isCollapsed(long $this$isCollapsed) {
        int start = (int) ($this$isCollapsed >> 32);
        int end = (int) (4294967295L & $this$isCollapsed);
        return start == end;
    }

    public static final int getLength(long $this$length) {
        // For example, start 7 and end 3 give max 7, min 3 and length 4, and isReversed returns
        // true.
        return getMax($this$length) - getMin($this$length);
    }

    public static final int getMax(long $this$end) {
        return Math.max((int) ($this$end >> 32), (int) (4294967295L & $this$end));
    }

    public static final int getMin(long $this$start) {
        return Math.min((int) ($this$start >> 32), (int) (4294967295L & $this$start));
    }

    public static final boolean isReversed(long $this$reversed) {
        int start = (int) ($this$reversed >> 32);
        int end = (int) (4294967295L & $this$reversed);
        return start > end;
    }

    public static String formatRange(long value) {
        StringBuilder sb = new StringBuilder();
        sb.append("TextRange(");
        sb.append((int) (value >> 32));
        sb.append(", ");
        sb.append((int) (4294967295L & value));
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        return equalsPacked(other, this.packed);
    }

    @Override
    public final int hashCode() {
        // Hashes the packed long, consistent with equals comparing packed values.
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return formatRange(this.packed);
    }
}
