/*
 * Groups static helpers that build a message and throw. Several of them throw checked exceptions
 * unchecked through sneakyThrow so that callers need not declare them. One instance type also
 * implements four interfaces, and kind selects only the selection behaviour. apply maps work
 * records to WorkInfoRecords and computes their next run times. adjust snaps a text selection to
 * word or paragraph boundaries, or moves one handle while keeping the selection non-empty.
 * parseKey turns a serialized XChaCha20Poly1305 key into a key object.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.view.WindowInsets;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzer;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbev;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbew;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuq;
import com.google.android.gms.internal.wearable.zzcx;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

public final class MixedHelper implements SelectionAdjuster, VisualTransformation, KeyParser, Endpoint {
    /**
     * adjust uses 0 for word boundaries, 1 for paragraph boundaries and any other value for moving
     * one handle at a time; the other methods ignore it.
     */
    public final int kind;

    public MixedHelper(int kind) {
        this.kind = kind;
    }

    public static CameraCharacteristics.Key streamUseCasesKey() {
        return CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
    }

    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }

    /**
     * The message is prefix, index, separator, limit and ")." in that order; prefix "Index ",
     * index 7, separator " out of range (size " and limit 4 give "Index 7 out of range (size 4).".
     */
    public static void throwIndexOutOfBounds(int index, int limit, Object separator, String prefix) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(index).append(separator).append(limit).append(").").toString());
    }

    public static void throwNegative(int value, Object name) {
        throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }

    /**
     * The IOException is thrown and caught at once, then rethrown through sneakyThrow, so the
     * caller receives that same IOException without declaring it.
     */
    public static void throwIoException(Object detail, String prefix) {
        try {
            String message = new StringBuilder(prefix).append(detail).toString();
            throw new IOException(message);
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    /**
     * For example, the prefix "size ", the value 3 and the suffix " too large" give "size 3 too
     * large".
     */
    public static void throwIllegalArgumentWithLong(String prefix, long value, Object suffix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append(suffix).toString());
    }

    public static void throwIllegalArgumentWithObjects(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwErrorWithCause(String prefix, Object first, Object second, Object third, Throwable cause) {
        // Unlike the other helpers, this one keeps a cause, which appears as the chained cause of
        // the Error.
        throw new Error(new StringBuilder(prefix).append(first).append(second).append(third).toString(), cause);
    }

    public static void throwInvalidWireType() {
        try {
            // The same throw-and-rethrow pattern as throwIoException lets a library exception type
            // escape without a throws clause.
            throw new zzbev("Protocol message tag had invalid wire type.");
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * This helper declares FileNotFoundException instead of using sneakyThrow, so its callers must
     * handle or declare it.
     */
    public static void throwFileNotFound(Object detail, String prefix) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(prefix).append(detail).toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwTextRecognitionException(String message) {
        try {
            throw new zbuq(message);
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void throwVisionInternalException(String message) {
        try {
            throw new zzbew(message);
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void throwWearableException(String message) {
        try {
            throw new zzcx(message);
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void throwBarcodeException(String message) {
        try {
            throw new zzer(message);
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public MappedText transform(TextRange2 text) {
        // The text goes back unchanged, paired with OffsetMap.DEFAULT.
        return new MappedText(text, OffsetMap.DEFAULT);
    }

    @Override
    public Object apply(Object object) {
        ArrayList result;
        // A null list maps to null; otherwise each record produces one WorkInfoRecord, in input
        // order.
        List records = (List)object;
        if(records == null) {
            result = null;
        }
        else {
            // The list is presized through CollectionUtils.sizeOrDefault, with 10 as the fallback.
            ArrayList infos = new ArrayList(CollectionUtils.sizeOrDefault(records, 10));
            for(Object item: records) {
                WorkRecord record = (WorkRecord)item;
                List progressList = record.progress;
                // Only the first progress entry is used; an empty progress list gives
                // DataBundle.EMPTY.
                DataBundle progress = progressList.isEmpty() ? DataBundle.EMPTY : ((DataBundle)progressList.get(0));
                // A malformed id makes UUID.fromString throw IllegalArgumentException, which stops
                // the whole mapping.
                UUID id = UUID.fromString(record.id);
                int state = record.state;
                // The tags go into a new HashSet, so the result does not share the record's tag
                // collection.
                HashSet tags = new HashSet(record.tags);
                DataBundle output = record.output;
                int runAttemptCount = record.runAttemptCount;
                int generation = record.generation;
                WorkConstraints constraints = record.constraints;
                long initialDelay = record.initialDelay;
                long interval = record.interval;
                // An interval of 0 marks non-periodic work and gives no PeriodInfo; otherwise the
                // interval and flexInterval are kept together.
                PeriodInfo periodInfo = interval == 0L ? null : new PeriodInfo(interval, record.flexInterval);
                int currentState = record.state;
                long nextRunTime;
                // A next run time is computed only for state 1; every other state gets
                // Long.MAX_VALUE.
                if(currentState == 1) {
                    // reading the field forces WorkSpecRecord to be initialized
                    MixedHelper mapper = WorkSpecRecord.infoMapper;
                    // The first flag reduces to runAttemptCount > 0 because the state is already
                    // 1, so a record with 0 attempts passes false; interval != 0 marks the work as
                    // periodic.
                    nextRunTime = ScheduleMath.nextRunTime(currentState == 1 && runAttemptCount > 0, runAttemptCount, record.backoffPolicy, record.backoffDelay, record.lastEnqueueTime, record.periodCount, interval != 0L, initialDelay, record.flexInterval, interval, record.nextScheduleOverride);
                }
                else {
                    nextRunTime = 0x7FFFFFFFFFFFFFFFL;
                }
                int stopReason = record.stopReason;
                infos.add(new WorkInfoRecord(id, state, tags, output, progress, runAttemptCount, generation, constraints, initialDelay, periodInfo, nextRunTime, stopReason));
            }
            result = infos;
        }
        return result;
    }

    @Override
    public SelectionRange adjust(SelectionInput input) {
        switch(this.kind) {
            case 0: {
                return SelectionHelpers.adjustToBoundaries(input, WordBoundary.INSTANCE);
            }
            case 1: {
                return SelectionHelpers.adjustToBoundaries(input, ParagraphBoundary.INSTANCE);
            }
            default: {
                // With no previous selection, this branch behaves like kind 0 and snaps to words.
                SelectionRange range = (SelectionRange)input.previousSelection;
                Batch info = (Batch)input.currentInfo;
                if(range == null) {
                    range = SelectionHelpers.adjustToBoundaries(input, WordBoundary.INSTANCE);
                }
                else {
                    SelectionAnchor previousAnchor = range.end;
                    SelectionAnchor newStart = range.start;
                    SelectionAnchor updated;
                    SelectionAnchor newEnd;
                    // When the start handle moves, previousAnchor is rebound to the old start so
                    // that the check below compares the handle that moved; otherwise the end is
                    // the handle that is updated and compared.
                    if(input.isStartHandle) {
                        updated = SelectionHelpers.updateAnchor(input, info, newStart);
                        newEnd = previousAnchor;
                        previousAnchor = newStart;
                        newStart = updated;
                    }
                    else {
                        updated = SelectionHelpers.updateAnchor(input, info, previousAnchor);
                        newEnd = updated;
                    }
                    // If the moving anchor did not change, the previous range is returned as it
                    // is.
                    if(!EqualityUtils.areEqual(updated, previousAnchor)) {
                        CrossStatus status = input.crossStatus();
                        CrossStatus crossed = CrossStatus.CROSSED;
                        boolean reversed = false;
                        // The handles count as crossed when the status is CROSSED, or when it is
                        // COLLAPSED and the start offset exceeds the end offset, as with start 5
                        // and end 3.
                        boolean handlesCrossed = status == crossed || input.crossStatus() == CrossStatus.COLLAPSED && newStart.offset > newEnd.offset;
                        range = new SelectionRange(newStart, newEnd, handlesCrossed);
                        Batch currentInfo = (Batch)input.currentInfo;
                        SelectionAnchor rangeStart = range.start;
                        long startId = rangeStart.selectableId;
                        SelectionAnchor rangeEnd = range.end;
                        // a selection that covers no characters is moved to a character boundary
                        emptySelection: {
                            // Across two selectables, the range counts as empty when the leading
                            // anchor (start if crossed, else end) sits at offset 0 and the other
                            // anchor sits at the current text's length, for example end at 0 and
                            // start at 12 with a 12-character text.
                            if(startId == rangeEnd.selectableId) {
                                if(rangeStart.offset != rangeEnd.offset) {
                                    break emptySelection;
                                }
                            }
                            else {
                                boolean rangeCrossed = range.handlesCrossed;
                                if((rangeCrossed ? rangeStart : rangeEnd).offset != 0) {
                                    break emptySelection;
                                }
                                SelectionAnchor otherAnchor = rangeCrossed ? rangeEnd : rangeStart;
                                if(((LayoutResult)currentInfo.layoutResult).input.text.value.length() != otherAnchor.offset) {
                                    break emptySelection;
                                }
                            }
                            SelectionRange previousRange = (SelectionRange)input.previousSelection;
                            String currentText = ((LayoutResult)currentInfo.layoutResult).input.text.value;
                            // No snapping happens without a previous selection or when the current
                            // text is empty.
                            if(previousRange != null && currentText.length() != 0) {
                                boolean startHandle = input.isStartHandle;
                                String text = ((LayoutResult)currentInfo.layoutResult).input.text.value;
                                int rawOffset = currentInfo.rawOffset;
                                int length = text.length();
                                // At offset 0 the moving handle goes to the following boundary.
                                // For the text "abc", moving the start to 1 leaves the end at 0,
                                // so crossed is true; moving the end to 1 gives false.
                                if(rawOffset == 0) {
                                    int following = CharBoundaries.following(0, text);
                                    if(startHandle) {
                                        range = SelectionRange.copy(range, SelectionHelpers.anchorAt(rangeStart, currentInfo, following), null, true, 2);
                                    }
                                    else {
                                        range = SelectionRange.copy(range, null, SelectionHelpers.anchorAt(rangeEnd, currentInfo, following), false, 1);
                                    }
                                }
                                else if(rawOffset == length) {
                                    int preceding = CharBoundaries.preceding(length, text);
                                    if(startHandle) {
                                        range = SelectionRange.copy(range, SelectionHelpers.anchorAt(rangeStart, currentInfo, preceding), null, false, 2);
                                    }
                                    else {
                                        range = SelectionRange.copy(range, null, SelectionHelpers.anchorAt(rangeEnd, currentInfo, preceding), true, 1);
                                    }
                                }
                                else {
                                    // In the middle of the text, the crossed flag carries over
                                    // from the previous range. A start handle (or an end handle
                                    // when crossed) goes to the preceding boundary; otherwise it
                                    // goes to the following one, so the selection keeps at least
                                    // one character.
                                    if(previousRange.handlesCrossed) {
                                        reversed = true;
                                    }
                                    int boundary;
                                    if(startHandle ^ reversed) {
                                        boundary = CharBoundaries.preceding(rawOffset, text);
                                    }
                                    else {
                                        boundary = CharBoundaries.following(rawOffset, text);
                                    }
                                    if(startHandle) {
                                        range = SelectionRange.copy(range, SelectionHelpers.anchorAt(rangeStart, currentInfo, boundary), null, reversed, 2);
                                    }
                                    else {
                                        range = SelectionRange.copy(range, null, SelectionHelpers.anchorAt(rangeEnd, currentInfo, boundary), reversed, 1);
                                    }
                                }
                            }
                        }
                    }
                }
                return range;
            }
        }
    }

    @Override
    public EmptyContent parseKey(KeySerialization serialization) throws GeneralSecurityException {
        // The type URL must match exactly; any other URL goes to ArgumentErrors.fail, and null is
        // returned if that call comes back.
        if(((String)serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            try {
                XChaChaKeyProto keyProto = XChaChaKeyProto.parseFrom(((ProtoBytes)serialization.value), ProtoExtensions.empty());
                // Only version 0 keys are accepted; any other version throws before the prefix
                // type is read.
                if(keyProto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                PrefixType prefixType = (PrefixType)serialization.outputPrefixType;
                KeyVariant variant;
                // By ordinal, 1 maps to TINK, 2 and 4 both map to CRUNCHY and 3 maps to NO_PREFIX;
                // 0 and any other ordinal throw, reporting the prefix type's number.
                switch(prefixType.ordinal()) {
                    case 1: {
                        variant = KeyVariant.TINK;
                        break;
                    }
                    case 2: {
                        variant = KeyVariant.CRUNCHY;
                        break;
                    }
                    case 3: {
                        variant = KeyVariant.NO_PREFIX;
                        break;
                    }
                    case 4: {
                        variant = KeyVariant.CRUNCHY;
                        break;
                    }
                    default: {
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.number());
                    }
                }
                byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                // The id requirement is passed through as an Integer from the serialization.
                return XChaChaKeyFactory.create(variant, new SecretBytesHolder(ByteSequence.copyOf(keyBytes), 23), ((Integer)serialization.idRequirement));
            }
            catch(ProtoParseException exception) {
                // A protobuf parse failure is reported through Logger3.fail, and null is returned
                // if that call comes back.
                Logger3.fail("Parsing XChaCha20Poly1305Key failed");
                return null;
            }
        }
        ArgumentErrors.fail("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        return null;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes this cast unchecked, so javac accepts any Throwable here; the
        // RuntimeException return type never produces a value and only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
