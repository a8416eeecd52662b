// Stands in for Tink's XChaCha20Poly1305Key proto: version (field 1, varint) and key_value
// (field 3, bytes), read from the protobuf wire format.
package unnamed;

import java.io.ByteArrayOutputStream;

public final class XChaChaKeyProto {
    private final int version;
    private final ProtoBytes keyValue;

    private XChaChaKeyProto(int version, ProtoBytes keyValue) {
        this.version = version;
        this.keyValue = keyValue;
    }

    /**
     * The extensions argument is ignored here.
     */
    public static XChaChaKeyProto parseFrom(ProtoBytes data, ProtoExtensions extensions) throws ProtoParseException {
        byte[] in = data.toByteArray();
        int[] at = {0};
        int version = 0;
        byte[] key = new byte[0];
        while (at[0] < in.length) {
            long tag = varint(in, at);
            // A zero field number is accepted here, where protobuf-lite throws for a zero tag.
            int field = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            if (wireType == 0) {
                long value = varint(in, at);
                if (field == 1) {
                    version = (int) value;
                }
            } else if (wireType == 2) {
                int length = (int) varint(in, at);
                if (length < 0 || at[0] + length > in.length) {
                    throw new ProtoParseException("Truncated message.");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bytes.write(in, at[0], length);
                at[0] += length;
                if (field == 3) {
                    key = bytes.toByteArray();
                }
            } else {
                // Protobuf-lite skips unknown fields of the fixed 64-bit (1), group (3, 4) and
                // fixed 32-bit (5) wire types, but this stub throws on them.
                throw new ProtoParseException("Protocol message tag had invalid wire type.");
            }
        }
        return new XChaChaKeyProto(version, new ProtoBytes(key));
    }

    private static long varint(byte[] in, int[] at) throws ProtoParseException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (at[0] >= in.length) {
                throw new ProtoParseException("Truncated message.");
            }
            byte b = in[at[0]++];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new ProtoParseException("Malformed varint.");
    }

    public int getVersion() {
        return version;
    }

    public ProtoBytes getKeyValue() {
        return keyValue;
    }
}
