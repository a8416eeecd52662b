/*
 * Stands in for kotlinx.serialization's ObjectSerializer: an object is written as an empty
 * structure of its serial name, and reading one gives the object itself.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NamedObjectSerializer implements ObjectSerializer, TypeSerializer {
    private final Object instance;
    private final GeneratedClassDescriptor descriptor;

    public NamedObjectSerializer(String serialName, Object instance) {
        this.instance = instance;
        this.descriptor = new GeneratedClassDescriptor(serialName, null, 0);
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encoder.beginStructure(descriptor).endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        // Unlike kotlinx's ObjectSerializer, which first asks decodeSequentially() and skips
        // reading an index when that is true, this stub always reads one.
        int index = structure.decodeElementIndex(descriptor);
        if (index != CompositeDecoder.DECODE_DONE) {
            throw new InvalidFieldException(index);
        }
        structure.endStructure(descriptor);
        return instance;
    }

    @Override
    public Object deserialize(Reader reader) {
        return deserialize(reader.decoder);
    }

    @Override
    public void serialize(Writer writer, Object value) {
        serialize(writer.encoder, value);
    }
}
