// Stands in for kotlinx.serialization's CompositeEncoder as the generated serializers here call it; hands on to it.
package unnamed;

import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Unlike CompositeEncoder, writeString encodes under the constructor's descriptor at the index
 * beginElement last stored, and beginElement ignores its own descriptor argument.
 */
public final class JsonWriterHolder {
    private final CompositeEncoder encoder;
    private final Descriptor descriptor;
    private int index;

    public JsonWriterHolder(CompositeEncoder encoder, Descriptor descriptor) {
        this.encoder = encoder;
        this.descriptor = descriptor;
    }

    public void writeLong(Descriptor descriptor, int index, long value) {
        encoder.encodeLongElement(descriptor, index, value);
    }

    public void beginElement(Descriptor descriptor, int index) {
        this.index = index;
    }

    public void writeString(String value) {
        encoder.encodeStringElement(descriptor, index, value);
    }

    public void endStructure(Descriptor descriptor) {
        encoder.endStructure(descriptor);
    }
}
