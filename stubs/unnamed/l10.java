// Stands in for protobuf-lite's ByteString; hands on to the real one.
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;

public final class l10 {
    final ByteString bytes;

    l10(ByteString bytes) {
        this.bytes = bytes;
    }

    public static l10 c(byte[] source, int offset, int size) {
        return new l10(ByteString.copyFrom(source, offset, size));
    }

    public int size() {
        return bytes.size();
    }

    // Copies the first size bytes into target.
    public void e(int size, byte[] target) {
        bytes.copyTo(target, 0, 0, size);
    }
}
