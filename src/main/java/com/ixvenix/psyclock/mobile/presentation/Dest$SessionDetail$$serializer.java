/*
 * Converts a session-detail destination, whose only property is a String sessionId, to and from a
 * structured encoding. The shared INSTANCE and its one-element descriptor drive both directions,
 * with the id always at element index 0.
 */
package com.ixvenix.psyclock.mobile.presentation;

import unnamed.ClassSerializer;
import unnamed.Descriptor;
import unnamed.GeneratedClassDescriptor;
import unnamed.IdMatcher;
import unnamed.InvalidFieldException;
import unnamed.JsonWriterHolder;
import unnamed.Reader;
import unnamed.SerializerMarker;
import unnamed.SessionDetail;
import unnamed.StringValueSerializer;
import unnamed.StructureReader;
import unnamed.ValueSerializer;
import unnamed.Writer;

@SerializerMarker
public final class Dest$SessionDetail$$serializer implements ClassSerializer {
    public static final int $stable = 8;
    public static final Dest$SessionDetail$$serializer INSTANCE;

    private static final Descriptor descriptor;

    static {
        Dest$SessionDetail$$serializer serializer = new Dest$SessionDetail$$serializer();
        INSTANCE = serializer;
        GeneratedClassDescriptor classDescriptor = new GeneratedClassDescriptor("com.ixvenix.psyclock.mobile.presentation.Dest.SessionDetail", serializer, 1);
        classDescriptor.addElement("sessionId", false);
        descriptor = classDescriptor;
    }

    private Dest$SessionDetail$$serializer() {
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // One string serializer, matching element 0.
        return new ValueSerializer[]{StringValueSerializer.INSTANCE};
    }

    @Override
    public final SessionDetail deserialize(Reader decoder) {
        Descriptor desc = descriptor;
        StructureReader beginStructure = decoder.beginStructure(desc);
        boolean decodeSequentially = true;
        // Stays null if the input holds no sessionId element, and the mask then stays at 0 as
        // well.
        String sessionId = null;
        int seenMask = 0;
        while (decodeSequentially) {
            int decodeElementIndex = beginStructure.nextElementIndex(desc);
            // An index of -1 signals the end of the elements and stops the loop.
            if (decodeElementIndex == -1) {
                decodeSequentially = false;
            } else {
                // Only index 0 is known; any other index throws an InvalidFieldException with that
                // index.
                if (decodeElementIndex != 0) {
                    throw new InvalidFieldException(decodeElementIndex);
                }
                sessionId = beginStructure.readString();
                // Setting the mask to 1 records that element 0 was present. A repeated element
                // overwrites sessionId and leaves the mask at 1.
                seenMask = 1;
            }
        }
        beginStructure.endStructure(desc);
        return new SessionDetail(seenMask, sessionId);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Writer encoder, SessionDetail value) {
        Descriptor desc = descriptor;
        JsonWriterHolder beginStructure = encoder.beginStructure(desc);
        String sessionId = value.sessionId;
        // Unlike the long write in the client-detail serializer, the element is opened with
        // beginElement before its string is written.
        beginStructure.beginElement(desc, 0);
        beginStructure.writeString(sessionId);
        beginStructure.endStructure(desc);
    }

    @Override
    public ValueSerializer[] typeParametersSerializers() {
        return IdMatcher.EMPTY_SERIALIZERS;
    }

    @Override
    public void serialize(Writer encoder, Object value) {
        // Bridge for Object callers; a value that is not a SessionDetail fails with a
        // ClassCastException.
        serialize(encoder, (SessionDetail) value);
    }
}
