/*
 * Stands in for kotlinx.serialization's CompositeDecoder as the generated serializers here call it:
 * an element is read at the index nextElementIndex last gave.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class StructureReader {
    private final CompositeDecoder decoder;
    private SerialDescriptor descriptor;
    private int index;

    public StructureReader(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    public int nextElementIndex(Descriptor descriptor) {
        this.descriptor = descriptor;
        index = decoder.decodeElementIndex(descriptor);
        return index;
    }

    public void endStructure(Descriptor descriptor) {
        decoder.endStructure(descriptor);
    }

    public long readLong() {
        return decoder.decodeLongElement(descriptor, index);
    }

    public String readString() {
        return decoder.decodeStringElement(descriptor, index);
    }
}
