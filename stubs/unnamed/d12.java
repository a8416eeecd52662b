// Stands in for protobuf-lite's Internal: b is its EMPTY_BYTE_ARRAY.
package unnamed;

public final class d12 {
    public static final byte[] b = new byte[0];
}
