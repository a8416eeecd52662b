// Stands in for Compose's TextRange(start, end) under a renamed name: the two ends packed in a long.
package unnamed;

public final class Ranges {
    public static long of(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
