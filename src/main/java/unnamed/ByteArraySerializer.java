/*
 * Serializes ByteArrayValue as a sequence of byte elements. Decoding goes through a
 * ByteArrayBuilder that appends one byte per readElement call. toBuilder resumes from an existing
 * value's array.
 */
package unnamed;

public final class ByteArraySerializer extends ArraySerializerBase {
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer(ByteElementSerializer.INSTANCE);

    public ByteArraySerializer(ObjectSerializer aSerializer) {
        super(aSerializer);
    }

    @Override
    public final int collectionSize( Object obj) {
        // The size is the full storage length; no count is stored separately.
        return ((ByteArrayValue) obj).storage.length;
    }

    @Override
    public final void readElement( ResultKt decoder,  int i,  Object obj) {
        ByteArrayBuilder builder = (ByteArrayBuilder) obj;
        builder.getClass();
        this.descriptor.getElementDescriptor(i);
        byte b = decoder.decodeByte();
        ArrayBuilders.checkCapacity(builder);
        // checkCapacity runs before the write so position stays inside buffer. The post-increment
        // writes first and then advances, so position 3 fills buffer[3] and leaves position at 4.
        builder.buffer[builder.position++] = b;
    }

    @Override
    public final Object toBuilder( Object obj) {
        byte[] storage = ((ByteArrayValue) obj).storage;
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The builder starts on the value's own array, not a copy, with position at its end so new
        // bytes append after it.
        builder.buffer = storage;
        builder.position = storage.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        // A zero-length array serves as the empty value.
        return new ByteArrayValue(new byte[0]);
    }

    @Override
    public final void writeContent( ElementEncoder encoder,  Object obj,  int i) {
        byte[] storage = ((ByteArrayValue) obj).storage;
        encoder.getClass();
        // Encodes the first i bytes, each preceded by beginElement. i must not exceed
        // storage.length, or the index read throws.
        for (int index = 0; index < i; index++) {
            encoder.beginElement(this.descriptor, index);
            encoder.encodeByte(storage[index]);
        }
    }

}
