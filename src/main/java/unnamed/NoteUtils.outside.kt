/*
 * The parts of the first commit's NoteUtils that stay out of the build (this file is not compiled).
 * Library internals that nothing calls: protobuf's UTF-8 codec (the class's instance methods, picked by
 * its mode), androidx tracing through reflection, a Compose semantics scroll walk, ML Kit frame
 * wrapping, Compose's row/column measure, a binary search and a selection bounds check. App parts
 * with no caller that need more than small fills: ClientListScreen (an items dialog) and processBatch
 * (batch note processing). They are moved here unchanged from NoteUtils.kt.
 */
/*
 * Holds a UTF-8 codec whose strategy is fixed by the instance's mode, plus a companion of shared
 * helpers. The companion covers platform trace calls made through reflection below API 29, a walk
 * of a semantics tree that collects scrollable nodes, and wrapping of a camera frame buffer. It
 * also holds the Compose screens and dialogs of a note-taking session, note text formatting, a row
 * or column measure routine and a suspend batch processor. The composables pass MutableValue state
 * objects into handler and content lambdas, so one screen's state is shared by its dialogs and
 * bars. The trace fields are static caches filled on first use: isTracingEnabled and
 * setTraceCounter both load traceTagApp below API 29.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.Log
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcr
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnx
import com.ixvenix.psyclock.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * mode is read on every call. 0 selects the array-based codec paths; any other value selects the
 * charset-based decode path and the UnsafeBytes-based encode path. It never changes after
 * construction.
 */
class NoteUtils(@JvmField val mode: Int) {
    /** Decodes UTF-8 bytes; mode 0 validates byte by byte, any other mode goes through the charset. */
    @Throws(Utf8DecodeException::class)
    fun decodeUtf8(bytes: ByteArray, offset: Int, size: Int): String? {
        // Neither branch keeps state between calls, so one instance can decode many buffers in
        // turn.
        when (this.mode) {
            0 -> {
                var index = offset
                // All three values are ORed, so the result is negative when any of offset, size or
                // the bytes left after the slice is negative. Example: array length 4, offset 2,
                // size 3 gives 4 - 2 - 3 = -1, which fails the test and goes to the out-of-range
                // report.
                if ((index or size or (bytes.size - index - size)) >= 0) {
                    val limit = index + size
                    // Each UTF-8 sequence of 1, 2 or 3 bytes yields one char, and each 4-byte
                    // sequence yields two chars. The output can never be longer than size, so a
                    // char array of that length is never overrun.
                    val chars = CharArray(size)
                    var charCount = 0
                    // Fast path over a leading ASCII run. Signed bytes 0..127 are ASCII and map
                    // straight to a char; the first negative byte, meaning the high bit is set,
                    // ends the run.
                    while (index < limit) {
                        val b = bytes[index]
                        if (b < 0) {
                            break
                        }
                        index++
                        chars[charCount] = b.toInt().toChar()
                        charCount++
                    }
                    // General loop. The signed lead byte picks the case: 0 or above is ASCII,
                    // below -32 (0x80..0xDF) is two bytes, below -16 (0xE0..0xEF) is three bytes,
                    // and anything else is a four-byte lead.
                    while (index < limit) {
                        var next = index + 1
                        val b = bytes[index]
                        // An ASCII byte inside mixed text starts an inner loop that copies the
                        // whole ASCII run. This avoids going back through the multi-byte dispatch
                        // for every byte.
                        if (b >= 0) {
                            var pos = charCount + 1
                            chars[charCount] = b.toInt().toChar()
                            while (next < limit) {
                                val b1 = bytes[next]
                                if (b1 < 0) {
                                    break
                                }
                                next++
                                chars[pos] = b1.toInt().toChar()
                                pos++
                            }
                            charCount = pos
                            index = next
                            continue
                        }
                        if (b < -32) {
                            // A two-byte sequence needs one more byte before limit; a lead byte in
                            // the last position throws.
                            if (next >= limit) {
                                throw Utf8DecodeException.invalidUtf8()
                            }
                            index += 2
                            val b1 = bytes[next]
                            // -62 is 0xC2. Leads 0xC0 and 0xC1 would only encode overlong forms. A
                            // stray continuation byte (0x80..0xBF) used as a lead also lands here
                            // and fails the same test. The second byte must pass
                            // Utf8Bytes.isNotTrailingByte as false.
                            if (b < -62 || Utf8Bytes.isNotTrailingByte(b1)) {
                                throw Utf8DecodeException.invalidUtf8()
                            }
                            // Five payload bits from the lead and six from the continuation byte.
                            // Example: C3 A9 gives (0xA9 and 0x3F) = 0x29 and (0xC3 and 0x1F) shl
                            // 6 = 0xC0, so the char is 0xE9, 'é'.
                            chars[charCount] = ((b1.toInt() and 0x3f) or ((b.toInt() and 0x1f) shl 6)).toChar()
                            charCount++
                            continue
                        }
                        if (b < -16) {
                            // next >= limit - 1 means fewer than two bytes follow the lead, so a
                            // truncated three-byte sequence throws before any read past limit.
                            if (next >= limit - 1) {
                                throw Utf8DecodeException.invalidUtf8()
                            }
                            val b1 = bytes[next]
                            val b2 = bytes[index + 2]
                            index += 3
                            // Besides the continuation checks, 0xE0 (-32) needs a second byte of
                            // at least 0xA0 (-96) to rule out overlong encodings. 0xED (-19) needs
                            // a second byte below 0xA0 so that the result is never a UTF-16
                            // surrogate code point.
                            if (Utf8Bytes.isNotTrailingByte(b1) || b.toInt() == -32 && b1 < -96 ||
                                b.toInt() == -19 && b1 >= -96 || Utf8Bytes.isNotTrailingByte(b2)
                            ) {
                                throw Utf8DecodeException.invalidUtf8()
                            }
                            // Four bits from the lead and six from each continuation byte.
                            // Example: E2 82 AC gives 0x2000 or 0x80 or 0x2C = 0x20AC, '€'.
                            chars[charCount] = (((b1.toInt() and 0x3f) shl 6) or ((b.toInt() and 0xf) shl 12) or
                                (b2.toInt() and 0x3f)).toChar()
                            charCount++
                            continue
                        }
                        // A four-byte sequence needs three bytes after the lead, so fewer than
                        // that remaining before limit throws.
                        if (next >= limit - 2) {
                            throw Utf8DecodeException.invalidUtf8()
                        }
                        val b1 = bytes[next]
                        val b2 = bytes[index + 2]
                        val b3 = bytes[index + 3]
                        index += 4
                        // The shift test accepts only leads and first continuation bytes that give
                        // a code point from U+10000 to U+10FFFF. Example: F0 90 gives -112 + 112 +
                        // (-16 shl 28 = 0) = 0, and 0 shr 30 = 0, so it passes. F0 8F gives -1,
                        // shr 30 = -1, which is rejected as overlong. F4 90 gives 0 + 0x40000000,
                        // shr 30 = 1, which is rejected as above U+10FFFF.
                        if (Utf8Bytes.isNotTrailingByte(b1) || ((b1.toInt() + 112 + (b.toInt() shl 28)) shr 30) != 0 ||
                            Utf8Bytes.isNotTrailingByte(b2) || Utf8Bytes.isNotTrailingByte(b3)
                        ) {
                            throw Utf8DecodeException.invalidUtf8()
                        }
                        // The 21-bit code point is built from 3 + 6 + 6 + 6 payload bits.
                        val codePoint = ((b1.toInt() and 0x3f) shl 12) or ((b.toInt() and 7) shl 18) or
                            ((b2.toInt() and 0x3f) shl 6) or (b3.toInt() and 0x3f)
                        // The supplementary code point is split into a UTF-16 surrogate pair.
                        // 55232 is 0xD800 minus (0x10000 shr 10), so subtracting 0x10000 is folded
                        // into the high half; 56320 is 0xDC00. Example: U+1F600 gives 125 + 55232
                        // = 0xD83D and 0x200 + 56320 = 0xDE00.
                        chars[charCount] = ((codePoint ushr 10) + 55232).toChar()
                        chars[charCount + 1] = ((codePoint and 0x3ff) + 56320).toChar()
                        charCount += 2
                    }
                    // Only the first charCount chars are used; the tail of the array stays unused
                    // whenever multi-byte sequences shrank the text.
                    return String(chars, 0, charCount)
                }
                // Reached only when the sign check above failed. The message gets the array
                // length, offset and size; if Failures.indexOutOfRange returns, the caller gets
                // null instead of a string.
                Failures.indexOutOfRange("buffer length=%d, index=%d, size=%d", arrayOf<Any?>(bytes.size, index, size))
                return null
            }
            else -> {
                val charset: Charset = EncodingConstants.utf8
                // The charset decoder replaces malformed input with U+FFFD rather than failing, so
                // the check below is what makes this path strict.
                val s = String(bytes, offset, size, charset)
                // A U+FFFD alone does not prove an error, because the input may really contain
                // that character. The decoded text is encoded again and compared with the exact
                // input slice, and only a mismatch throws. Text without U+FFFD skips the
                // re-encode.
                if (s.indexOf('\uFFFD') >= 0 &&
                    !Arrays.equals(s.toByteArray(charset), Arrays.copyOfRange(bytes, offset, size + offset))
                ) {
                    throw Utf8DecodeException.invalidUtf8()
                }
                return s
            }
        }
    }

    /** Encodes [s] as UTF-8 into [bytes] and returns the position after the last written byte. */
    fun encodeUtf8(s: String, bytes: ByteArray, offset: Int, size: Int): Int {
        when (mode) {
            0 -> {
                // limit is the exclusive end of the writable window; the returned value is an
                // absolute index into bytes, not a count.
                val length = s.length
                val limit = size + offset
                var index = 0
                // ASCII fast path: one byte per char. It stops at the window end or at the first
                // char of U+0080 or above.
                while (index < length) {
                    val pos = index + offset
                    if (pos >= limit) {
                        break
                    }
                    val c = s[index]
                    if (c >= '\u0080') {
                        break
                    }
                    bytes[pos] = c.code.toByte()
                    index++
                }
                var pos: Int
                // All chars were ASCII and fit, so the end position follows directly from the
                // length.
                if (index == length) {
                    pos = offset + length
                } else {
                    pos = offset + index
                    // General loop. Each char takes 1, 2 or 3 bytes, and a surrogate pair takes 4.
                    // Every branch checks that its whole sequence fits before writing any byte of
                    // it.
                    while (index < length) {
                        val c = s[index]
                        if (c < '\u0080' && pos < limit) {
                            bytes[pos] = c.code.toByte()
                            pos++
                        } else if (c < '\u0800' && pos <= limit - 2) {
                            // toByte keeps only the low 8 bits, so ORing 0x3C0 sets the lead
                            // pattern 110xxxxx. Example: 'é' (0xE9) gives 0x3C3, stored as 0xC3,
                            // followed by (0x29 or 0x80) = 0xA9.
                            bytes[pos] = ((c.code ushr 6) or 0x3c0).toByte()
                            bytes[pos + 1] = ((c.code and 0x3f) or 0x80).toByte()
                            pos += 2
                        } else {
                            // This branch is taken for any surrogate char, and also for a BMP char
                            // that needs three bytes when fewer than three are left. Chars that
                            // take neither path fall through to the three-byte write.
                            if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3) {
                                // With at least four bytes of room, a high surrogate followed by
                                // its low surrogate is written as one four-byte sequence, and both
                                // chars are consumed.
                                if (pos <= limit - 4) {
                                    val nextIndex = index + 1
                                    if (nextIndex != s.length) {
                                        val low = s[nextIndex]
                                        if (Character.isSurrogatePair(c, low)) {
                                            val codePoint = Character.toCodePoint(c, low)
                                            // Lead 11110xxx carries the top 3 bits of the code
                                            // point; the other bytes carry 6 bits each under the
                                            // 10xxxxxx marker.
                                            bytes[pos] = ((codePoint ushr 18) or 0xf0).toByte()
                                            bytes[pos + 1] = (((codePoint ushr 12) and 0x3f) or 0x80).toByte()
                                            bytes[pos + 2] = (((codePoint ushr 6) and 0x3f) or 0x80).toByte()
                                            bytes[pos + 3] = ((codePoint and 0x3f) or 0x80).toByte()
                                            pos += 4
                                            index = nextIndex + 1
                                            continue
                                        }
                                        index = nextIndex
                                    }
                                    // A surrogate without a valid partner cannot be encoded, so
                                    // UnpairedSurrogateError is thrown with an index and the text
                                    // length.
                                    index--
                                    throw UnpairedSurrogateError(index, length)
                                }
                                // Not enough room. An unpaired surrogate is still reported as
                                // UnpairedSurrogateError in preference to the space problem.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    val nextIndex = index + 1
                                    if (nextIndex == s.length || !Character.isSurrogatePair(c, s[nextIndex])) {
                                        throw UnpairedSurrogateError(index, length)
                                    }
                                }
                                // Out of space for a valid char: Failures.writeOutOfBounds gets
                                // the char and position. If it returns, 0 is returned, which is
                                // not a valid end position for a non-empty write.
                                Failures.writeOutOfBounds(c, pos)
                                return 0
                            }
                            // Three-byte form for the rest of the BMP. 0x1E0 yields the lead
                            // pattern 1110xxxx after truncation to a byte.
                            bytes[pos] = ((c.code ushr 12) or 0x1e0).toByte()
                            bytes[pos + 1] = (((c.code ushr 6) and 0x3f) or 0x80).toByte()
                            bytes[pos + 2] = ((c.code and 0x3f) or 0x80).toByte()
                            pos += 3
                        }
                        index++
                    }
                }
                // For an empty string this is offset + 0, so nothing is written and offset is
                // returned.
                return pos
            }
            else -> {
                // Same encoding with long positions, written through UnsafeBytes.putByte instead
                // of array stores.
                var pos = offset.toLong()
                val limit = size + pos
                val length = s.length
                // Up-front bounds check. The text may be no longer than the window, and offset +
                // size must fit in the array. Because length <= size, the ASCII loop below can
                // write one byte per char without checking limit.
                if (length > size || bytes.size - size < offset) {
                    throw ArrayIndexOutOfBoundsException(
                        "Failed writing " + s[length - 1] + " at index " + (offset + size)
                    )
                }
                var index = 0
                // ASCII prefix loop with no limit test; the precondition above already bounds it.
                while (index < length) {
                    val c = s[index]
                    if (c >= '\u0080') {
                        break
                    }
                    UnsafeBytes.putByte(bytes, pos, c.code.toByte())
                    index++
                    pos += 1L
                }
                // Only text with a non-ASCII char enters the general loop, which checks limit per
                // sequence.
                if (index != length) {
                    while (index < length) {
                        val c = s[index]
                        if (c < '\u0080' && pos < limit) {
                            UnsafeBytes.putByte(bytes, pos, c.code.toByte())
                            pos += 1L
                        } else {
                            // current keeps the char's index. The surrogate code moves index, and
                            // it is reset here so the shared index++ at the bottom advances
                            // correctly.
                            val current = index
                            if (c < '\u0800' && pos <= limit - 2L) {
                                UnsafeBytes.putByte(bytes, pos, ((c.code ushr 6) or 0x3c0).toByte())
                                UnsafeBytes.putByte(bytes, pos + 1L, ((c.code and 0x3f) or 0x80).toByte())
                                pos += 2L
                            } else {
                                // Same condition as the array path: any surrogate, or a three-byte
                                // char without three bytes of room.
                                if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3L) {
                                    if (pos <= limit - 4L) {
                                        index = current + 1
                                        if (index != length) {
                                            val low = s[index]
                                            if (Character.isSurrogatePair(c, low)) {
                                                val codePoint = Character.toCodePoint(c, low)
                                                UnsafeBytes.putByte(bytes, pos, ((codePoint ushr 18) or 0xf0).toByte())
                                                UnsafeBytes.putByte(bytes, pos + 1L, (((codePoint ushr 12) and 0x3f) or 0x80).toByte())
                                                UnsafeBytes.putByte(bytes, pos + 2L, (((codePoint ushr 6) and 0x3f) or 0x80).toByte())
                                                UnsafeBytes.putByte(bytes, pos + 3L, ((codePoint and 0x3f) or 0x80).toByte())
                                                pos += 4L
                                                // Together with the loop's continue, this moves
                                                // index past the low surrogate, so both chars of the
                                                // pair are consumed.
                                                index++
                                                continue
                                            }
                                        } else {
                                            index = current
                                        }
                                        index--
                                        throw UnpairedSurrogateError(index, length)
                                    }
                                    // Without room for four bytes, an unpaired surrogate is still
                                    // reported as UnpairedSurrogateError before the space failure.
                                    if ('\ud800' <= c && c <= '\udfff') {
                                        val nextIndex = current + 1
                                        if (nextIndex == length || !Character.isSurrogatePair(c, s[nextIndex])) {
                                            throw UnpairedSurrogateError(current, length)
                                        }
                                    }
                                    // Unlike the mode 0 path, running out of space here always
                                    // throws, with the char and the long position in the message.
                                    throw ArrayIndexOutOfBoundsException("Failed writing $c at index $pos")
                                }
                                UnsafeBytes.putByte(bytes, pos, ((c.code ushr 12) or 0x1e0).toByte())
                                UnsafeBytes.putByte(bytes, pos + 1L, (((c.code ushr 6) and 0x3f) or 0x80).toByte())
                                UnsafeBytes.putByte(bytes, pos + 2L, ((c.code and 0x3f) or 0x80).toByte())
                                pos += 3L
                            }
                            index = current
                        }
                        index++
                    }
                }
                // The long position is narrowed back to Int; it is at most offset + size.
                return pos.toInt()
            }
        }
    }

    companion object {
        // Reflection-based trace calls for API levels below 29.

        @JvmField
        var traceTagApp: Long = 0L

        /**
         * Set by isTracingEnabled together with traceTagApp. Its null state is the trigger for
         * loading both there; setTraceCounter loads traceTagApp itself on its first call below
         * API 29.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var beginSectionMethod: Method? = null

        @JvmField
        var endSectionMethod: Method? = null

        /**
         * Looked up once by setTraceCounter and reused; it stays null until the first call below
         * API 29 that reaches the lookup.
         */
        @JvmField
        var traceCounterMethod: Method? = null

        /** Truncate a trace section/counter name to the maximum supported length. */
        @JvmStatic
        fun truncateTraceName(sectionName: String): String {
            // Names of up to 127 chars pass through unchanged. Example: a 200-char name keeps its
            // first 127 chars.
            if (sectionName.length <= 127) return sectionName
            return sectionName.substring(0, 127)
        }

        /**
         * Walks the visible children of [node] and reports every scrollable node with its depth,
         * descending into scrollable nodes recursively.
         */
        @JvmStatic
        fun collectScrollableNodes(node: SemanticNode, depth: Int, collector: ScrollableNodeCollector) {
            // Depth-first walk with an explicit stack rather than recursion for non-scrollable
            // nodes; the stack starts with room for 16 entries.
            val stack = NodeStack(arrayOfNulls<SemanticNode>(16))
            var children: List<*> = node.children(false, false)
            // Outer loop: appends the latest batch of children to the stack, then the inner loop
            // drains it until another batch must be pushed.
            while (true) {
                stack.addAll(stack.size, children)
                while (true) {
                    val count = stack.size
                    // An empty stack means every reachable node has been handled, which ends the
                    // whole walk.
                    if (count == 0) {
                        return
                    }
                    // The last element is popped, so children are visited from the end of the list
                    // first.
                    val child = stack.removeAt(count - 1) as SemanticNode
                    val hidden = UiFunctions.isHidden(child)
                    val config = child.config
                    val properties = config.properties
                    // Hidden nodes and nodes with the invisible property are dropped together with
                    // their whole subtree, since their children are never pushed.
                    if (!hidden && !properties.containsKey(SemanticsKeys.invisible)) {
                        // Every visible node must have a coordinator; without one, the exception
                        // from ErrorUtils.illegalState is thrown and the walk stops.
                        val coordinator = child.findCoordinator()
                            ?: throw ErrorUtils.illegalState("Expected semantics node to have a coordinator.")
                        val bounds = RectUtils.roundToBounds(CoordinatorUtils.boundsInWindow(coordinator, true))
                        // Nodes whose rounded window bounds have zero width or height are skipped
                        // with their subtree.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            val scrollAction = config.properties.get(SemanticsActionKeys.scrollBy) as Function2<*, *, *>?
                            val scrollRange = properties.get(SemanticsKeys.scrollAxisRange) as ScrollRange?
                            if (scrollAction != null && scrollRange != null &&
                                (scrollRange.maxValue.invoke() as Number).toFloat() > 0.0f
                            ) {
                                // Depth counts scrollable ancestors. Example: called with depth 0,
                                // a scrollable list is reported with 1, and a scrollable row
                                // inside it with 2.
                                val childDepth = 1 + depth
                                collector.invoke(ScrollableNode(child, childDepth, bounds, coordinator))
                                // The scrollable node's subtree is walked in a separate call with
                                // the deeper depth, and continue keeps draining this stack. Its
                                // children are therefore never pushed here and are not visited
                                // twice.
                                collectScrollableNodes(child, childDepth, collector)
                                continue
                            }
                            // A visible, non-scrollable node only passes its children on. They are
                            // reported, if scrollable, with this call's depth + 1, not one level
                            // deeper.
                            children = child.children(false, false)
                            break
                        }
                    }
                }
            }
        }

        /** Wraps the frame's backing array in a [FrameImage]. */
        @JvmStatic
        fun toInputImage(buffer: ByteBuffer, frame: zbnx): FrameImage {
            // ByteBuffer.array() needs an accessible backing array and returns the whole array,
            // whatever the buffer's position and limit are.
            val bytes = buffer.array()
            // Maps frame.zbc() values 1, 2 and 3 to 4, 3 and 2; every other value maps to 1.
            val rotation =
                when (frame.zbc()) {
                    1 -> 4
                    2 -> 3
                    3 -> 2
                    else -> 1
                }
            val metadata = zbcr(frame.zbd(), frame.zba())
            // The frame's zbe() value is multiplied by 1000 before being stored in the FrameImage.
            return FrameImage(
                bytes,
                1000L * frame.zbe(),
                metadata,
                rotation,
            )
        }


        @JvmStatic
        fun ClientListScreen(
            clients: List<*>,
            selectedId: Long?,
            items: List<*>,
            sessionId: String?,
            scope: UiScope,
            onSave: Function3<*, *, *, *>,
            onClose: Function0<*>,
            onChanged: Function0<*>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(553226820)
            // Eight parameter slots of 3 bits each, starting at bits 1, 4, 7, 10, 13, 16, 19 and
            // 22. Each holds 4 when reported changed and 2 when not.
            val dirty = changed or (if (composer.changedInstance(clients)) 4 else 2) or
                (if (composer.changed(selectedId)) 32 else 16) or (if (composer.changedInstance(items)) 256 else 128) or
                (if (composer.changed(sessionId)) 2048 else 1024) or
                (if (composer.changedInstance(scope)) 16384 else 8192) or
                (if (composer.changedInstance(onSave)) 131072 else 65536) or
                (if (composer.changedInstance(onClose)) 1048576 else 524288) or
                (if (composer.changedInstance(onChanged)) 8388608 else 4194304)
            // 4793490 is 0x492492, the unchanged marker in all eight slots.
            if (composer.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
                val empty = ComposerCompanion.empty
                // loadedItems is only remembered in composition, unlike the states below that go
                // through ComposeSpecs.rememberSaveable.
                var loadedValue = composer.rememberedValue()
                if (loadedValue == empty) {
                    loadedValue = ObservableMap()
                    composer.updateRememberedValue(loadedValue)
                }
                val loadedItems = loadedValue as ObservableMap
                var importingInit = composer.rememberedValue()
                if (importingInit == empty) {
                    importingInit = SaveableInitializer(3)
                    composer.updateRememberedValue(importingInit)
                }
                // The initializer lambdas are themselves remembered first, so the same instance is
                // handed to rememberSaveable on every composition.
                val isImporting = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(), importingInit as Function0<*>, composer, 48
                ) as MutableValue
                var updatingInit = composer.rememberedValue()
                if (updatingInit == empty) {
                    updatingInit = SaveableDefaults(24)
                    composer.updateRememberedValue(updatingInit)
                }
                val isUpdating = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(), updatingInit as Function0<*>, composer, 48
                ) as MutableValue
                var deletingInit = composer.rememberedValue()
                if (deletingInit == empty) {
                    deletingInit = SaveableDefaults(25)
                    composer.updateRememberedValue(deletingInit)
                }
                val isDeleting = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(), deletingInit as Function0<*>, composer, 48
                ) as MutableValue
                var importedInit = composer.rememberedValue()
                if (importedInit == empty) {
                    importedInit = SaveableDefaults(26)
                    composer.updateRememberedValue(importedInit)
                }
                val importedCount = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(), importedInit as Function0<*>, composer, 48
                ) as SavedCounter
                var totalInit = composer.rememberedValue()
                if (totalInit == empty) {
                    totalInit = SaveableDefaults(27)
                    composer.updateRememberedValue(totalInit)
                }
                val totalCount = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(), totalInit as Function0<*>, composer, 48
                ) as SavedCounter
                var statusInit = composer.rememberedValue()
                if (statusInit == empty) {
                    statusInit = SaveableDefaults(28)
                    composer.updateRememberedValue(statusInit)
                }
                val statusMessage = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(), statusInit as Function0<*>, composer, 48
                ) as MutableValue
                var editingInit = composer.rememberedValue()
                if (editingInit == empty) {
                    editingInit = SaveableDefaults(29)
                    composer.updateRememberedValue(editingInit)
                }
                val editingKey = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(), editingInit as Function0<*>, composer, 48
                ) as MutableValue
                var nameInit = composer.rememberedValue()
                if (nameInit == empty) {
                    nameInit = SaveableInitializer(0)
                    composer.updateRememberedValue(nameInit)
                }
                // editingKey is passed as input, so switching to another editing key makes the
                // name, note and extra fields start again from their initializers.
                val editName = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(editingKey.getValue() as String?), nameInit as Function0<*>, composer, 48
                ) as MutableValue
                var noteInit = composer.rememberedValue()
                if (noteInit == empty) {
                    noteInit = SaveableInitializer(1)
                    composer.updateRememberedValue(noteInit)
                }
                val editNote = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(editingKey.getValue() as String?), noteInit as Function0<*>, composer, 48
                ) as MutableValue
                var extraInit = composer.rememberedValue()
                if (extraInit == empty) {
                    extraInit = SaveableInitializer(2)
                    composer.updateRememberedValue(extraInit)
                }
                val editExtra = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(editingKey.getValue() as String?), extraInit as Function0<*>, composer, 48
                ) as MutableValue
                var selectedInit = composer.rememberedValue()
                if (selectedInit == empty) {
                    selectedInit = SaveableInitializer(4)
                    composer.updateRememberedValue(selectedInit)
                }
                val selectedKey = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(), selectedInit as Function0<*>, composer, 48
                ) as MutableValue
                var bulkInit = composer.rememberedValue()
                if (bulkInit == empty) {
                    bulkInit = SaveableInitializer(5)
                    composer.updateRememberedValue(bulkInit)
                }
                val showBulkDialog = ComposeSpecs.rememberSaveable(
                    arrayOf<Any?>(), bulkInit as Function0<*>, composer, 48
                ) as MutableValue
                // pendingJob is a plain remembered state starting at null; the dispose, dismiss
                // and dialog lambdas share it.
                var jobValue = composer.rememberedValue()
                if (jobValue == empty) {
                    jobValue = StateFactory.mutableStateOf(null)
                    composer.updateRememberedValue(jobValue)
                }
                val pendingJob = jobValue as MutableValue
                val context = composer.consume(AndroidLocals.localContext) as Context
                // Any running import, update or delete marks the screen busy.
                val busy = isImporting.getValue() as Boolean || isUpdating.getValue() as Boolean ||
                    isFlagSet(isDeleting)
                var selectedItem: NamedItem? = null
                // Finds the item whose key equals the selected key; the item dialog below is shown
                // only when one matches.
                for (candidate in items) {
                    val item = candidate as NamedItem
                    if (item.key == selectedKey.getValue() as String?) {
                        selectedItem = item
                        break
                    }
                }
                var onDispose = composer.rememberedValue()
                if (onDispose == empty) {
                    onDispose = DisposeLambda(pendingJob, 0)
                    composer.updateRememberedValue(onDispose)
                }
                // Keyed on a constant, so the effect is installed once; its dispose lambda runs
                // when the screen leaves composition and receives pendingJob.
                ComposeRuntime.disposableEffect(UnitValue.instance, onDispose as Function1<*, *>, composer)
                val editing = editingKey.getValue() as String?
                val syncInvalid = composer.changed(editingKey) or composer.changed(editName)
                var syncEffect = composer.rememberedValue()
                if (syncInvalid || syncEffect == empty) {
                    syncEffect = SyncEffect(editingKey, editName, null, 1)
                    composer.updateRememberedValue(syncEffect)
                }
                // Relaunched whenever the editing key value changes; the effect object is rebuilt
                // when either the key or the name state object changes.
                ComposeRuntime.launchedEffect(composer, syncEffect as Function2<*, *, *>, editing)
                // (dirty and 0x70) == 32 means the selectedId slot reported changed.
                val selectedIdChanged = (dirty and 0x70) == 32
                val loadInvalid = composer.changedInstance(clients) or selectedIdChanged or
                    composer.changedInstance(items) or composer.changed(selectedKey) or composer.changed(editingKey)
                var loadEffect = composer.rememberedValue()
                if (loadInvalid || loadEffect == empty) {
                    loadEffect = ItemsLoadEffect(selectedId, clients, items, loadedItems, selectedKey, editingKey, null)
                    composer.updateRememberedValue(loadEffect)
                }
                // Restarted when items, clients or selectedId change.
                ComposeRuntime.launchedEffect3(items, clients, selectedId, loadEffect as Function2<*, *, *>, composer)
                var allLoaded: Boolean
                // True only when the list is non-empty and every item's key already has an entry
                // in loadedItems. An empty list counts as not loaded.
                if (!items.isEmpty()) {
                    allLoaded = true
                    for (candidate in items) {
                        if (loadedItems.get((candidate as NamedItem).key) == null) {
                            allLoaded = false
                            break
                        }
                    }
                } else {
                    allLoaded = false
                }
                // (dirty and 0x380000) == 1048576 means the onClose slot reported 4. The dismiss
                // handler captures onClose, pendingJob and both flags, so it is rebuilt when any
                // of them changes.
                val dismissInvalid = composer.changed(isImporting) or composer.changed(isDeleting) or
                    ((dirty and 0x380000) == 1048576)
                var dismiss = composer.rememberedValue()
                if (dismissInvalid || dismiss == empty) {
                    dismiss = DismissHandler(onClose, pendingJob, isImporting, isDeleting, 1)
                    composer.updateRememberedValue(dismiss)
                }
                // The main dialog's confirm and body lambdas receive the busy and loaded flags
                // computed above, plus every shared state they read or write.
                Dialogs.alertDialog(
                    dismiss as Function0<*>,
                    ComposeRuntime.composableLambda(
                        51229836,
                        MainDialogContent(
                            busy, allLoaded, isImporting, statusMessage, importedCount, totalCount, items, scope,
                            context, sessionId, onChanged, showBulkDialog, isDeleting, onClose, loadedItems, pendingJob
                        ), composer
                    ),
                    null, ComposeHelpers.mainDialogDismiss, ComposeHelpers.mainDialogTitle,
                    ComposeRuntime.composableLambda(
                        -1002600175,
                        MainDialogBody(
                            items, isImporting, totalCount, importedCount, isDeleting, statusMessage, clients,
                            loadedItems, busy, editingKey, selectedKey
                        ), composer
                    ),
                    null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276
                )
                // The bulk dialog's dismiss lambda captures isDeleting and showBulkDialog, and is
                // rebuilt when either state object changes.
                if (showBulkDialog.getValue() as Boolean) {
                    composer.startReplaceGroup(1404655941)
                    val bulkInvalid = composer.changed(isDeleting) or composer.changed(showBulkDialog)
                    var dismissBulk = composer.rememberedValue()
                    if (bulkInvalid || dismissBulk == empty) {
                        dismissBulk = StatePairLambda(isDeleting, showBulkDialog, 27)
                        composer.updateRememberedValue(dismissBulk)
                    }
                    Dialogs.alertDialog(
                        dismissBulk as Function0<*>,
                        ComposeRuntime.composableLambda(
                            2096881425,
                            MultiCaptureLambda(
                                scope, onChanged, isDeleting, showBulkDialog, pendingJob, context, sessionId, items
                            ), composer
                        ),
                        null,
                        ComposeRuntime.composableLambda(
                            -2082121325, PairCaptureLambda(showBulkDialog, isDeleting, 8), composer
                        ),
                        ComposeHelpers.bulkDialogTitle,
                        ComposeRuntime.composableLambda(-1908174506, ItemListLambda(1, items), composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1384917342)
                    composer.endGroup(false)
                }
                // Shown only while the selected key matches an item in the current list; if the
                // item disappears from the list, the dialog disappears too.
                if (selectedItem != null) {
                    composer.startReplaceGroup(1406312178)
                    val itemInvalid = composer.changed(isDeleting) or composer.changed(selectedKey)
                    var dismissItem = composer.rememberedValue()
                    if (itemInvalid || dismissItem == empty) {
                        dismissItem = StatePairLambda(isDeleting, selectedKey, 28)
                        composer.updateRememberedValue(dismissItem)
                    }
                    Dialogs.alertDialog(
                        dismissItem as Function0<*>,
                        ComposeRuntime.composableLambda(
                            928896506,
                            ItemDialogContent(
                                scope, onChanged, isDeleting, statusMessage, selectedKey, pendingJob, selectedItem,
                                context, sessionId
                            ), composer
                        ),
                        null,
                        ComposeRuntime.composableLambda(701675516, PairCaptureLambda(selectedKey, isDeleting, 9), composer),
                        ComposeHelpers.itemDialogTitle,
                        ComposeRuntime.composableLambda(360844031, SingleCaptureLambda(selectedItem, 29), composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1384917342)
                    composer.endGroup(false)
                }
                // The edit dialog is open whenever editingKey is non-null; its body edits the
                // three keyed field states.
                if ((editingKey.getValue() as String?) != null) {
                    composer.startReplaceGroup(1409126544)
                    val key = editingKey.getValue() as String?
                    val editKey = key ?: ""
                    val editInvalid = composer.changed(isUpdating) or composer.changed(editingKey)
                    var dismissEdit = composer.rememberedValue()
                    if (editInvalid || dismissEdit == empty) {
                        dismissEdit = StatePairLambda(isUpdating, editingKey, 29)
                        composer.updateRememberedValue(dismissEdit)
                    }
                    Dialogs.alertDialog(
                        dismissEdit as Function0<*>,
                        ComposeRuntime.composableLambda(
                            40858969,
                            EditDialogContent(
                                scope, onSave, isUpdating, statusMessage, editName, editNote, editExtra, editingKey,
                                loadedItems, editKey
                            ), composer
                        ),
                        null,
                        ComposeRuntime.composableLambda(-186362021, PairCaptureLambda(editingKey, isUpdating, 10), composer),
                        ComposeHelpers.editDialogTitle,
                        ComposeRuntime.composableLambda(
                            -527193506, EditDialogBody(editName, editNote, editExtra, 3), composer
                        ),
                        null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276
                    )
                } else {
                    composer.startReplaceGroup(1384917342)
                }
                composer.endGroup(false)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // Restarts with all eight arguments and the original changed bits.
                restartScope.block = MultiCaptureLambda(
                    clients, selectedId, items, sessionId, scope, onSave, onClose, onChanged, changed
                )
            }
        }


        /** Binary search in a sorted array; returns -(insertion point + 1) when [key] is absent. */
        @JvmStatic
        fun binarySearch(values: LongArray, key: Long): Int {
            var high = values.size - 1
            var low = 0
            while (low <= high) {
                // ushr 1 halves the sum as an unsigned value, so a very large low + high cannot
                // produce a negative midpoint.
                val mid = (low + high) ushr 1
                val midValue = values[mid]
                if (key > midValue) {
                    low = mid + 1
                    continue
                }
                // key is neither greater nor smaller than midValue here, so it is equal and mid is
                // returned.
                if (key >= midValue) {
                    return mid
                }
                high = mid - 1
            }
            // Example: [10, 20, 30] with key 25 ends with low = 2 and returns -3. Key 20 returns
            // 1. An empty array returns -1.
            low++
            return -low
        }


        @JvmStatic
        fun logReflectionError(methodName: String, e: Exception) {
            // Reflection wraps errors thrown by the invoked method. A RuntimeException cause is
            // rethrown as is; other causes go to ThrowUtils.propagate.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                ThrowUtils.propagate(cause)
                return
            }
            // Lookup and access failures, such as a missing method, are only logged at verbose
            // level, so callers fall back to their defaults.
            Log.v("Trace", "Unable to call $methodName via reflection", e)
        }

        /**
         * Processes every text of [entries] one by one, retries the items left over and reports
         * progress through [onProgress].
         */
        @JvmStatic
        suspend fun processBatch(
            context: Context,
            s: String,
            entries: LinkedHashMap<*, *>,
            onProgress: Function2<Int, Int, Any?>,
        ): BatchResult {
            // Map entries are flattened in iteration order into (id, text) pairs. Example: {1:
            // ["a", "b"], 2: ["c"]} gives three pairs and total 3.
            val pending = ArrayList<Pair<Long, String>>()
            for ((key, value) in entries) {
                val id = (key as Number).toLong()
                val texts = value as List<String>
                pending.addAll(texts.map { text -> Pair(id, text) })
            }
            val total = pending.size
            var processed = 0
            // A LinkedHashSet drops duplicate failures and keeps the order in which they first
            // failed.
            val failed = LinkedHashSet<String>()
            // The coordinator flag is true only during the loop; finally resets it even on
            // cancellation or failure.
            BatchCoordinator.active = true
            try {
                // Progress is reported as 0/total first, then after every entry, so the example
                // above reports 0/3, 1/3, 2/3 and 3/3.
                onProgress.invoke(0, total)
                var done = 0
                for ((id, text) in pending) {
                    // Checks cancellation before each entry, so a cancelled caller stops between
                    // entries instead of after the whole batch.
                    coroutineContext.ensureActive()
                    val result: ProcessResult? =
                        try {
                            NoteProcessor.processEntry(context, s, id, listOf(text), 75000L)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            null
                        }
                    if (result != null) {
                        processed += result.completed.size
                        failed.addAll(result.failed)
                        val completed = result.completed.toSet()
                        // Items of the result that are not listed as completed get one retry
                        // through NoteProcessor.retryItems.
                        val remaining = result.items.filter { it !in completed }
                        if (remaining.isNotEmpty()) {
                            val retry = runCatching { NoteProcessor.retryItems(context, s, remaining) }
                            retry.onSuccess { retried ->
                                processed += retried.completed.size
                                val retriedSet = retried.completed.toSet()
                                // After a successful retry, only the items still not completed are
                                // marked failed.
                                failed.addAll(remaining.filter { it !in retriedSet })
                            }
                            // If the retry throws, every remaining item is marked failed.
                            if (retry.exceptionOrNull() != null) {
                                failed.addAll(remaining)
                            }
                        }
                    } else {
                        // A text whose processing threw is recorded as failed under its own text.
                        failed.add(text)
                    }
                    done++
                    onProgress.invoke(done, total)
                }
            } finally {
                BatchCoordinator.active = false
            }
            // finish runs only after a batch that was not interrupted, because an exception from
            // the loop skips this line.
            val summary = BatchCoordinator.finish(context)
            return BatchResult(processed, failed, summary)
        }

        @JvmStatic
        fun isTracingEnabled(): Boolean {
            // From API 29 the public API is used directly, and the reflection cache is never
            // touched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return TraceApi29.isEnabled()
            }
            try {
                // The first call loads both the TRACE_TAG_APP constant and the method; later calls
                // reuse them.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                logReflectionError("isTagEnabled", e)
                return false
            }
        }


        /**
         * Returns true if the handle position of [selection] lies within the visible bounds of its
         * text layout.
         *
         * @param selection the selection whose handle is checked.
         * @param previousIfMiddle true if the handle's middle value is shared with the previous value.
         */
        @JvmStatic
        fun isOffsetInsideBounds(
            selection: ClipboardViewModel,
            previousIfMiddle: Boolean,
        ): Boolean {
            // With no text layout or no layout coordinates, the handle is treated as outside.
            val layout = selection.textLayout ?: return false
            val textBounds =
                BoundsUtils.visibleBounds(layout.layoutCoordinates() ?: return false)
            val offset = selection.handlePosition(previousIfMiddle)
            // The handle position packs two floats into one long: the high 32 bits hold x and the
            // low 32 bits hold y. All four edge tests are inclusive.
            return textBounds.left <= Float.fromBits((offset shr 32).toInt()) &&
                Float.fromBits((offset shr 32).toInt()) <= textBounds.right &&
                textBounds.top <= Float.fromBits((offset and 0xFFFFFFFFL).toInt()) &&
                Float.fromBits((offset and 0xFFFFFFFFL).toInt()) <= textBounds.bottom
        }

        /** Measures a row/column: fixed children first, then weighted children share the remaining space. */
        @JvmStatic
        fun measureRowLayout(
            policy: RowColumnPolicy,
            mainAxisMin: Int,
            crossAxisMin: Int,
            mainAxisMax: Int,
            crossAxisMax: Int,
            spacing: Int,
            scope: MeasureScopeHandle,
            measurables: List<*>,
            placeables: Array<PlaceableItem?>,
            count: Int,
        ): LayoutResult {
            val spacingLong = spacing.toLong()
            val mainSizes = IntArray(count)
            var crossSize = 0
            var weightedCount = 0
            var fixedSpace = 0
            var lastSpacing = 0
            var totalWeight = 0.0f
            // First pass over children without a positive weight: each is measured unless a
            // placeable was passed in, and the space it uses is added to fixedSpace.
            for (index in 0 until count) {
                val measurable = measurables[index] as MeasurableItem
                val weight = RowColumnData.weight(RowColumnData.parentData(measurable))
                if (weight > 0.0f) {
                    totalWeight += weight
                    weightedCount++
                } else {
                    val remaining = mainAxisMax - fixedSpace
                    var placeable = placeables[index]
                    if (placeable == null) {
                        val childMax: Int
                        // An unbounded main axis stays unbounded for the child; otherwise the
                        // child may use only the space left, never less than 0.
                        if (mainAxisMax == Int.MAX_VALUE) {
                            childMax = Int.MAX_VALUE
                        } else {
                            childMax = if (remaining < 0) 0 else remaining
                        }
                        placeable = measurable.measure(policy.createConstraints(0, childMax, crossAxisMax, false))
                    }
                    val mainSize = policy.mainAxisSize(placeable)
                    val childCross = policy.crossAxisSize(placeable)
                    mainSizes[index] = mainSize
                    var left = remaining - mainSize
                    if (left < 0) {
                        left = 0
                    }
                    // Spacing after a child is only added as far as room remains. Example: 5 units
                    // left after the child and spacing 8 adds 5.
                    lastSpacing = Math.min(spacing, left)
                    fixedSpace += mainSize + lastSpacing
                    crossSize = Math.max(crossSize, childCross)
                    placeables[index] = placeable
                }
            }
            var weightedSpace: Int
            if (weightedCount == 0) {
                // With no weighted children the spacing after the last fixed child is removed, so
                // there is no trailing gap.
                fixedSpace -= lastSpacing
                weightedSpace = 0
            } else {
                // Fixed children already counted their own spacing; weighted children add one gap
                // between each pair of them.
                val totalSpacing = (weightedCount - 1) * spacingLong
                // An unbounded main axis shares only mainAxisMin between weighted children; a
                // negative result is clamped to 0.
                var remainingSpace = (if (mainAxisMax != Int.MAX_VALUE) mainAxisMax else mainAxisMin) -
                    fixedSpace - totalSpacing
                if (remainingSpace < 0L) {
                    remainingSpace = 0L
                }
                val weightUnit = remainingSpace / totalWeight
                // Subtracts every child's rounded share, where fixed children contribute 0, to
                // find the rounding error that is spread out below.
                for (index in 0 until count) {
                    remainingSpace -= Math.round(
                        RowColumnData.weight(RowColumnData.parentData(measurables[index] as MeasurableItem)) * weightUnit
                    ).toLong()
                }
                var weightedMain = 0
                for (index in 0 until count) {
                    if (placeables[index] == null) {
                        val measurable = measurables[index] as MeasurableItem
                        val parentData = RowColumnData.parentData(measurable)
                        val weight = RowColumnData.weight(parentData)
                        // Only weighted children can still be unmeasured after the first pass; a
                        // weight of 0 or less here goes to ErrorChecks.fail.
                        if (!(weight > 0.0f)) {
                            ErrorChecks.fail("All weights <= 0 should have placeables")
                        }
                        // The rounding error is handed out one unit at a time, in child order.
                        // Example: 10 units for weights 1, 1, 1 gives shares of 3 with 1 left, so
                        // the sizes are 4, 3, 3. 11 units for weights 1, 1 rounds to 6 each,
                        // leaving -1, so the sizes are 5 and 6.
                        val remainder = java.lang.Long.signum(remainingSpace)
                        remainingSpace -= remainder.toLong()
                        // fill, true when there is no parent data, forces the child to take
                        // exactly its share; otherwise the share is only a maximum.
                        val childMain = Math.max(0, Math.round(weight * weightUnit) + remainder)
                        val placeable = measurable.measure(
                            policy.createConstraints(
                                if ((parentData?.fill ?: true) && childMain != Int.MAX_VALUE) childMain else 0,
                                childMain, crossAxisMax, true
                            )
                        )
                        val mainSize = policy.mainAxisSize(placeable)
                        val childCross = policy.crossAxisSize(placeable)
                        mainSizes[index] = mainSize
                        weightedMain += mainSize
                        crossSize = Math.max(crossSize, childCross)
                        placeables[index] = placeable
                    }
                }
                // The weighted total including gaps is clamped to between 0 and the space left
                // after the fixed children.
                weightedSpace = (weightedMain + totalSpacing).toInt()
                val available = mainAxisMax - fixedSpace
                if (weightedSpace < 0) {
                    weightedSpace = 0
                }
                if (weightedSpace > available) {
                    weightedSpace = available
                }
            }
            val mainTotal = weightedSpace + fixedSpace
            // The layout is never smaller than the minimum constraints; the cross size is the
            // tallest or widest child but at least crossAxisMin.
            val mainLayoutSize = Math.max(if (mainTotal < 0) 0 else mainTotal, mainAxisMin)
            val crossLayoutSize = Math.max(crossSize, Math.max(crossAxisMin, 0))
            val positions = IntArray(count)
            // policy.arrange fills positions from the final size and child sizes; layout then
            // places each placeable at its position.
            policy.arrange(mainLayoutSize, scope, mainSizes, positions)
            return policy.layout(placeables, scope, positions, mainLayoutSize, crossLayoutSize)
        }


        /** Writes a trace counter event with the given [value] and [counterName]. */
        @JvmStatic
        fun setTraceCounter(value: Int, counterName: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the counter goes through TraceApi29 with the truncated name; the
                // reflection cache is not used.
                TraceApi29.setCounter(value, truncateTraceName(counterName))
                return
            }
            val name = truncateTraceName(counterName)
            try {
                // Looked up once and cached; the traceTagApp passed with it is loaded here too,
                // so it does not depend on isTracingEnabled having run.
                if (traceCounterMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    traceCounterMethod = Trace::class.java.getMethod(
                        "traceCounter", java.lang.Long.TYPE, String::class.java, Integer.TYPE
                    )
                }
                traceCounterMethod!!.invoke(null, traceTagApp, name, value)
            } catch (e: Exception) {
                // As in isTracingEnabled, lookup errors are only logged, and an exception thrown
                // by the invoked method propagates.
                logReflectionError("traceCounter", e)
            }
        }

    }
}
