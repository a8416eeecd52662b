/*
 * Converts a client-detail destination, whose only property is a long clientId, to and from a
 * structured encoding. The single shared INSTANCE owns a descriptor with one element at index 0,
 * and both directions use that index to address the field.
 */
package com.ixvenix.psyclock.mobile.presentation;

import unnamed.ClassSerializer;
import unnamed.ClientDetail;
import unnamed.Descriptor;
import unnamed.GeneratedClassDescriptor;
import unnamed.IdMatcher;
import unnamed.InvalidFieldException;
import unnamed.JsonWriterHolder;
import unnamed.LongValueSerializer;
import unnamed.Reader;
import unnamed.SerializerMarker;
import unnamed.StructureReader;
import unnamed.ValueSerializer;
import unnamed.Writer;

@SerializerMarker
public final class Dest$ClientDetail$$serializer implements ClassSerializer {
    public static final int $stable = 8;
    public static final Dest$ClientDetail$$serializer INSTANCE;

    private static final Descriptor descriptor;

    static {
        Dest$ClientDetail$$serializer serializer = new Dest$ClientDetail$$serializer();
        INSTANCE = serializer;
        // Built once in the static initialiser and shared by every call.
        GeneratedClassDescriptor classDescriptor = new GeneratedClassDescriptor("com.ixvenix.psyclock.mobile.presentation.Dest.ClientDetail", serializer, 1);
        classDescriptor.addElement("clientId", false);
        descriptor = classDescriptor;
    }

    private Dest$ClientDetail$$serializer() {
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // One entry, a long serializer, lined up with element 0.
        return new ValueSerializer[]{LongValueSerializer.INSTANCE};
    }

    @Override
    public final ClientDetail deserialize(Reader decoder) {
        Descriptor desc = descriptor;
        StructureReader beginStructure = decoder.beginStructure(desc);
        boolean decodeSequentially = true;
        long clientId = 0;
        // Bit 0 is set once clientId has been read. A missing field leaves the mask at 0 and
        // clientId at its default of 0.
        int seenMask = 0;
        while (decodeSequentially) {
            int decodeElementIndex = beginStructure.nextElementIndex(desc);
            // An index of -1 means no elements remain and ends the loop.
            if (decodeElementIndex == -1) {
                decodeSequentially = false;
            } else {
                // Any index other than 0 is rejected with an InvalidFieldException carrying that
                // index; for example, index 1 throws at once.
                if (decodeElementIndex != 0) {
                    throw new InvalidFieldException(decodeElementIndex);
                }
                clientId = beginStructure.readLong();
                seenMask = 1;
            }
        }
        beginStructure.endStructure(desc);
        return new ClientDetail(seenMask, clientId);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Writer encoder, ClientDetail value) {
        Descriptor desc = descriptor;
        JsonWriterHolder beginStructure = encoder.beginStructure(desc);
        // Writes clientId as element 0 of the descriptor.
        beginStructure.writeLong(desc, 0, value.clientId);
        beginStructure.endStructure(desc);
    }

    @Override
    public ValueSerializer[] typeParametersSerializers() {
        return IdMatcher.EMPTY_SERIALIZERS;
    }

    @Override
    public void serialize(Writer encoder, Object value) {
        // Bridge for callers holding an Object; anything that is not a ClientDetail fails with a
        // ClassCastException.
        serialize(encoder, (ClientDetail) value);
    }
}
