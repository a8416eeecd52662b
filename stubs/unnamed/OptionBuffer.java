// Stands in for okio's Buffer as the options trie builder uses it: ints written and read in order.
package unnamed;

import java.util.ArrayDeque;

public class OptionBuffer {
    private final ArrayDeque<Integer> ints = new ArrayDeque<>();
    public long size;

    public void writeInt(int value) {
        ints.addLast(value);
        size += 4;
    }

    public int readInt() {
        size -= 4;
        return ints.removeFirst();
    }

    public void writeAll(OptionBuffer source) {
        while (source.size > 0) {
            writeInt(source.readInt());
        }
    }
}
