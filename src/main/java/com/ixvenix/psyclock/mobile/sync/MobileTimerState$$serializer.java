/*
 * Turns a MobileTimerState into a structured stream of eight named elements and reads it back. The
 * static descriptor fixes each element's index, and serialize, deserialize and childSerializers
 * all rely on that same order: booleans at 0, 1, 6 and 7, and longs at 2 to 5. Writing skips
 * values that are still false or zero unless the encoder asks for defaults. Reading leaves any
 * element that is absent at false or zero, so both sides agree on what an omitted element means.
 * All callers share the single INSTANCE.
 */
package com.ixvenix.psyclock.mobile.sync;

import unnamed.BooleanSerializer;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Descriptor;
import unnamed.InvalidFieldException;
import unnamed.LinkIconCache;
import unnamed.LongSerializer;
import unnamed.MobileTimerState;
import unnamed.ObjectSerializer;
import unnamed.PluginDescriptor;
import unnamed.Reader;
import unnamed.Serializable;
import unnamed.Serializer;
import unnamed.Writer;

@Serializable
public final class MobileTimerState$$serializer implements Serializer {
    /**
     * The only instance, since the constructor is private; the descriptor also records this object
     * as its owner.
     */
    public static final MobileTimerState$$serializer INSTANCE = new MobileTimerState$$serializer();
    public static final int $stable;
    private static final Descriptor descriptor;

    private MobileTimerState$$serializer() {
    }

    static {
        $stable = 8;
        // The element order below defines the indices 0 to 7 used in serialize and deserialize, so
        // adding, removing or reordering an entry here needs the same change in those methods and
        // in childSerializers.
        PluginDescriptor pluginDescriptor = new PluginDescriptor("com.ixvenix.psyclock.mobile.sync.MobileTimerState", INSTANCE, 8);
        pluginDescriptor.addElement("isRunning", true);
        pluginDescriptor.addElement("isPaused", true);
        pluginDescriptor.addElement("durationMs", true);
        pluginDescriptor.addElement("endWallTimeMs", true);
        pluginDescriptor.addElement("lastAckWallTimeMs", true);
        pluginDescriptor.addElement("pausedRemainingMs", true);
        pluginDescriptor.addElement("isWatchRecording", true);
        pluginDescriptor.addElement("isPhoneRecording", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Writer encoder, MobileTimerState mobileTimerState) {
        Descriptor pluginInterface = getDescriptor();
        // Every element below is written through this composite encoder with the index it holds in
        // the descriptor.
        CompositeEncoder composite = encoder.beginStructure(pluginInterface);
        // Each element is written only when it differs from its default, unless defaults are forced
        if (composite.shouldEncodeDefault(pluginInterface) || mobileTimerState.isRunning) {
            composite.encodeBoolean(pluginInterface, 0, mobileTimerState.isRunning);
        }
        if (composite.shouldEncodeDefault(pluginInterface) || mobileTimerState.isPaused) {
            composite.encodeBoolean(pluginInterface, 1, mobileTimerState.isPaused);
        }
        if (composite.shouldEncodeDefault(pluginInterface) || mobileTimerState.durationMs != 0) {
            composite.encodeLong(pluginInterface, 2, mobileTimerState.durationMs);
        }
        if (composite.shouldEncodeDefault(pluginInterface) || mobileTimerState.endWallTimeMs != 0) {
            composite.encodeLong(pluginInterface, 3, mobileTimerState.endWallTimeMs);
        }
        if (composite.shouldEncodeDefault(pluginInterface) || mobileTimerState.lastAckWallTimeMs != 0) {
            composite.encodeLong(pluginInterface, 4, mobileTimerState.lastAckWallTimeMs);
        }
        if (composite.shouldEncodeDefault(pluginInterface) || mobileTimerState.pausedRemainingMs != 0) {
            composite.encodeLong(pluginInterface, 5, mobileTimerState.pausedRemainingMs);
        }
        if (composite.shouldEncodeDefault(pluginInterface) || mobileTimerState.isWatchRecording) {
            composite.encodeBoolean(pluginInterface, 6, mobileTimerState.isWatchRecording);
        }
        if (composite.shouldEncodeDefault(pluginInterface) || mobileTimerState.isPhoneRecording) {
            composite.encodeBoolean(pluginInterface, 7, mobileTimerState.isPhoneRecording);
        }
        composite.endStructure(pluginInterface);
    }

    @Override
    public final MobileTimerState deserialize(Reader reader) {
        // Locals start at false or zero, the same defaults that serialize omits, so any element
        // absent from the input keeps its default.
        boolean reading = true;
        int seenMask = 0;
        long durationMs = 0;
        Descriptor pluginInterface = getDescriptor();
        CompositeDecoder decoder = reader.beginStructure(pluginInterface);
        boolean isRunning = false;
        long endWallTimeMs = 0;
        long lastAckWallTimeMs = 0;
        long pausedRemainingMs = 0;
        boolean isPaused = false;
        boolean isWatchRecording = false;
        boolean isPhoneRecording = false;
        while (reading) {
            // Elements may arrive in any order and need not all appear; an index of -1 stops the
            // loop.
            int decodeElementIndex = decoder.decodeElementIndex(pluginInterface);
            switch (decodeElementIndex) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    isRunning = decoder.decodeBoolean();
                    // seenMask gets bit i set for element index i, so reading only isRunning and
                    // durationMs gives 1 | 4 = 5; the mask goes to the constructor along with the
                    // values.
                    seenMask |= 1;
                    continue;
                case 1:
                    isPaused = decoder.decodeBoolean();
                    seenMask |= 2;
                    continue;
                case 2:
                    durationMs = decoder.decodeLong();
                    seenMask |= 4;
                    continue;
                case 3:
                    endWallTimeMs = decoder.decodeLong();
                    seenMask |= 8;
                    continue;
                case 4:
                    lastAckWallTimeMs = decoder.decodeLong();
                    seenMask |= 16;
                    continue;
                case 5:
                    pausedRemainingMs = decoder.decodeLong();
                    seenMask |= 32;
                    continue;
                case 6:
                    isWatchRecording = decoder.decodeBoolean();
                    seenMask |= 64;
                    continue;
                case 7:
                    isPhoneRecording = decoder.decodeBoolean();
                    seenMask |= 128;
                    continue;
                // Any index outside 0 to 7 aborts decoding with InvalidFieldException carrying
                // that index.
                default:
                    throw new InvalidFieldException(decodeElementIndex);
            }
        }
        decoder.endStructure(pluginInterface);
        return new MobileTimerState(seenMask, isRunning, isPaused, durationMs, endWallTimeMs, lastAckWallTimeMs, pausedRemainingMs, isWatchRecording, isPhoneRecording);
    }

    @Override
    public final ObjectSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        return new ObjectSerializer[]{booleanSerializer, booleanSerializer, longSerializer, longSerializer, longSerializer, longSerializer, booleanSerializer, booleanSerializer};
    }

    @Override
    public ObjectSerializer[] typeParametersSerializers() {
        return LinkIconCache.EMPTY_SERIALIZERS;
    }

    @Override
    public void serialize(Writer encoder, Object value) {
        serialize(encoder, (MobileTimerState) value);
    }
}
