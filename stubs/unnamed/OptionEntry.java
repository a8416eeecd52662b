// Stands in for okio's ByteString as the options table builder reads it; hands on to okio.
package unnamed;

import okio.ByteString;

public class OptionEntry implements Comparable<OptionEntry> {
    public final ByteString bytes;

    public OptionEntry(ByteString bytes) {
        this.bytes = bytes;
    }

    public int length() {
        return bytes.size();
    }

    public byte byteAt(int index) {
        return bytes.getByte(index);
    }

    public boolean rangeEquals(int offset, OptionEntry other, int count) {
        return bytes.rangeEquals(offset, other.bytes, 0, count);
    }

    @Override
    public int compareTo(OptionEntry other) {
        return bytes.compareTo(other.bytes);
    }

    @Override
    public String toString() {
        return bytes.toString();
    }
}
