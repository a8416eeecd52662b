// Stands in for Tink's SecretBytes (key material kept behind an access token).
package unnamed;

public final class SecretBytesHolder {
    public final ByteSequence bytes;

    public SecretBytesHolder(ByteSequence bytes, int access) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.size();
    }
}
