// Stands in for kotlinx.serialization's Encoder as the generated serializers here call it; hands on to it.
package unnamed;

import kotlinx.serialization.encoding.Encoder;

public final class Writer {
    public final Encoder encoder;

    public Writer(Encoder encoder) {
        this.encoder = encoder;
    }

    public JsonWriterHolder beginStructure(Descriptor descriptor) {
        return new JsonWriterHolder(encoder.beginStructure(descriptor), descriptor);
    }
}
