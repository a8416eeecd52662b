/*
 * Stands in for kotlinx.serialization's GeneratedSerializer as the generated serializers here are
 * written: they read from a Reader and write to a Writer, which hand on to kotlinx's decoder and
 * encoder.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface ClassSerializer extends ObjectSerializer, ValueSerializer, kotlinx.serialization.internal.GeneratedSerializer {
    @Override
    Descriptor getDescriptor();

    @Override
    default Object deserialize(Decoder decoder) {
        return deserialize(new Reader(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        serialize(new Writer(encoder), value);
    }
}
