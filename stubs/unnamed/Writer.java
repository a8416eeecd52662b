// Stands in for kotlinx.serialization's Encoder as the generated serializers here call it; hands on to it.
package unnamed;

import kotlinx.serialization.encoding.Encoder;

public final class Writer {
    public final Encoder encoder;
    private JsonWriterHolder structure;

    public Writer(Encoder encoder) {
        this.encoder = encoder;
    }

    public JsonWriterHolder beginStructure(Descriptor descriptor) {
        structure = new JsonWriterHolder(encoder.beginStructure(descriptor), descriptor);
        return structure;
    }

    /** Ends the structure the serializer began; called once its serialize returns. */
    public void endStructure() {
        if (structure != null) {
            structure.end();
        }
    }
}
