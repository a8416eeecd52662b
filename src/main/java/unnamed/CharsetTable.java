/*
 * Builds a fixed two-way table between the 256 byte codes and chars when the class loads. The
 * static block fills most codes with the char of the same value, then addMapping sets chosen chars
 * for the gaps. Both tables are public, static and mutable, and any later addMapping call changes
 * them for every user.
 */
package unnamed;

import java.util.HashMap;

public abstract class CharsetTable {
    /**
     * Indexed by byte code 0 to 255; an entry that is never mapped, such as 173, keeps the default
     * value 0.
     */
    public static final int[] byteToChar = new int[256];
    /**
     * Raw map from Character to Integer that gives the reverse lookup; a char that was never added
     * returns null from get.
     */
    public static final HashMap charToByte = new HashMap(256);

    static {
        // codes 24-31 and 127-160 are mapped separately below, 173 stays unmapped
        for (int i = 0; i < 256; i++) {
            // For example, i = 65 passes all three tests and maps to char 65, i = 24 fails the
            // first test, and i = 200 passes.
            if ((i <= 23 || i >= 32) && (i <= 126 || i >= 161) && i != 173) {
                addMapping((char) i, i);
            }
        }
        addMapping((char) 728, 24);
        addMapping((char) 711, 25);
        addMapping((char) 710, 26);
        addMapping((char) 729, 27);
        addMapping((char) 733, 28);
        addMapping((char) 731, 29);
        addMapping((char) 730, 30);
        addMapping((char) 732, 31);
        // Char 65533 is added for both 127 and 159, so byteToChar holds it at both indexes, while
        // charToByte keeps only the later put, which is 159.
        addMapping((char) 65533, 127);
        addMapping((char) 8226, 128);
        addMapping((char) 8224, 129);
        addMapping((char) 8225, 130);
        addMapping((char) 8230, 131);
        addMapping((char) 8212, 132);
        addMapping((char) 8211, 133);
        addMapping((char) 402, 134);
        addMapping((char) 8260, 135);
        addMapping((char) 8249, 136);
        addMapping((char) 8250, 137);
        addMapping((char) 8722, 138);
        addMapping((char) 8240, 139);
        addMapping((char) 8222, 140);
        addMapping((char) 8220, 141);
        addMapping((char) 8221, 142);
        addMapping((char) 8216, 143);
        addMapping((char) 8217, 144);
        addMapping((char) 8218, 145);
        addMapping((char) 8482, 146);
        addMapping((char) 64257, 147);
        addMapping((char) 64258, 148);
        addMapping((char) 321, 149);
        addMapping((char) 338, 150);
        addMapping((char) 352, 151);
        addMapping((char) 376, 152);
        addMapping((char) 381, 153);
        addMapping((char) 305, 154);
        addMapping((char) 322, 155);
        addMapping((char) 339, 156);
        addMapping((char) 353, 157);
        addMapping((char) 382, 158);
        addMapping((char) 65533, 159);
        addMapping((char) 8364, 160);
    }

    /**
     * Writes both directions in one call; an index outside 0 to 255 throws
     * ArrayIndexOutOfBoundsException, and adding a char again replaces its reverse entry.
     */
    public static void addMapping(char c, int i) {
        byteToChar[i] = c;
        charToByte.put(Character.valueOf(c), Integer.valueOf(i));
    }
}
