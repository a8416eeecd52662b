package unnamed;

import java.util.Arrays;

/**
 * Maps a glyph id to a coverage index, using either a sorted glyph array when b is 0 or a list of
 * v71 ranges otherwise.
 */
public final class tp1 extends sp1 {

    /**
     * Holds an int[] when b is 0 and a v71[] otherwise. The cast in b and in toString assumes
     * this.
     */
    public Object c;

    public final int b;

    public tp1(int kind) {
        this.b = kind;
    }

    @Override
    public final int b(int glyph) {
        int index = -1;
        switch (this.b) {
            case 0:
                // Needs an ascending array. A glyph that is absent gives a negative value,
                // -(insertion point) - 1, not -1.
                index = Arrays.binarySearch((int[]) this.c, glyph);
                break;
            default:
                for (v71 range : (v71[]) this.c) {
                    int start = range.b;
                    if (start <= glyph && glyph <= range.c) {
                        // Returns range.d plus the glyph's offset into the range. For example,
                        // start 10, end 20 and d 5 map glyph 12 to 7.
                        int mapped = (range.d + glyph) - start;
                        return mapped;
                    }
                }
                // No matching range leaves the result at -1.
                break;
        }
        return index;
    }

    @Override
    public final String toString() {
        switch (this.b) {
            case 0:
                return String.format("CoverageTableFormat1[coverageFormat=%d,glyphArray=%s]", Integer.valueOf(this.a), Arrays.toString((int[]) this.c));
            default:
                return String.format("CoverageTableFormat2[coverageFormat=%d]", Integer.valueOf(this.a));
        }
    }
}
