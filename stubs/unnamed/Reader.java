// Stands in for kotlinx.serialization's Decoder as the generated serializers here call it; hands on to it.
package unnamed;

import kotlinx.serialization.encoding.Decoder;

public final class Reader {
    public final Decoder decoder;

    public Reader(Decoder decoder) {
        this.decoder = decoder;
    }

    public StructureReader beginStructure(Descriptor descriptor) {
        return new StructureReader(decoder.beginStructure(descriptor));
    }
}
