// Stands in for Compose's TextRange helpers: a range packs start and end into one long; e is its end
// (the larger of the two).
package unnamed;

public final class er4 {
    private er4() {
    }

    public static int e(long range) {
        return Math.max((int) (range >> 32), (int) (range & 0xffffffffL));
    }
}
