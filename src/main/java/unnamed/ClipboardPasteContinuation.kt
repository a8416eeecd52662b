/*
 * Runs one of three clipboard actions on a ClipboardViewModel, chosen by kind. Kind 0 waits for
 * readiness, takes a text-and-range pair from pasteSummary and hands it to the selection service
 * on that service's context. Kind 1 cuts: it rebuilds the field text without the selection, emits
 * it with a collapsed cursor, resets the handle state, sets the undo flag and then copies the cut
 * text to the clipboard. Any other kind pastes: it reads the first primary clip item, rebuilds
 * span styles from annotations when the text is spanned, and splices the result into the field
 * when it has focus.
 */
package unnamed

import android.text.Annotation
import android.text.Spanned
import kotlinx.coroutines.withContext

internal suspend fun ClipboardViewModel.clipboardPaste(kind: Int): Unit {
    when (kind) {
        0 -> {
            awaitReady()
            val result = pasteSummary()
            if (result != null) {
                val text = result.first
                val range = result.second
                val service = selectionService
                if (service != null) {
                    val impl = service as SelectionServiceImpl
                    // Empty text or a collapsed range leaves nothing to paste, so the call returns
                    // before any context switch.
                    if (text.length == 0 || range.isCollapsed) return
                    // applyPaste runs inside impl.execute on impl.context, so the edit happens on
                    // the service's own context rather than the caller's.
                    withContext(impl.context) {
                        impl.execute { impl.applyPaste(range, text) }
                    }
                }
            }
        }
        1 -> {
            // A cut needs a non-empty selection and focus, and is refused for password-transformed
            // input so masked text is not copied out.
            if (selection().selection.isCollapsed) return
            if (!isFocused()) return
            if (inputState is PasswordTransformation) return
            // The cut text is taken before the edit; the new value joins the part before the
            // selection with the part after it, dropping the selected span.
            val cut = selectedText(selection())
            val start = headOf(selection(), selection().annotatedString.text.length)
            val end = tailOf(selection(), selection().annotatedString.text.length)
            val builder = StyledTextBuilder(start)
            builder.append(end)
            val removed = builder.build()
            // The cursor collapses at the selection's min, where the removed span began; for
            // example, selection 3..7 leaves the cursor at 3.
            val cursor = selection().selection.min
            val textFieldValue = createTextFieldValue(removed, TextRange(cursor, cursor))
            emit(textFieldValue)
            // As in the paste branch, handles are hidden and the undo flag is set only after the
            // new value is emitted.
            finish(HandleState.None)
            undoManager.flag = true
            // The text is already removed at this point; without a clipHolder the function returns
            // and the cut text is not copied anywhere.
            val clip = clipHolder ?: return
            val entry = toClipEntry(cut)
            (clip as AndroidClipboard).setClip(entry)
        }
        else -> {
            val clip = clipHolder ?: return
            // Only the native manager's primary clip is read; a missing clip, first item or item
            // text ends the paste with no change.
            val primary = (clip as AndroidClipboard).manager.nativeManager.primaryClip
            val entry = if (primary != null) ClipEntry(primary) else null
            if (entry == null) return
            val item = entry.clipData.getItemAt(0) ?: return
            val text = item.text ?: return
            // Plain text becomes an unstyled TextRange2; spanned text keeps the styles stored in
            // matching Annotation spans.
            val pasted = if (text is Spanned) {
                val annotations = text.getSpans(0, text.length, Annotation::class.java)
                val arrayList = ArrayList<CacheEntry>()
                for (annotation in annotations) {
                    // Only annotations under this key are decoded; their start and end give the
                    // character range the rebuilt style covers.
                    if (annotation.key == "androidx.compose.text.SpanStyle") {
                        val start = text.getSpanStart(annotation)
                        val end = text.getSpanEnd(annotation)
                        val decoder = DecodeHelper(annotation.value)
                        val parcel = decoder.parcel
                        // Every style field starts unspecified or null, so a field whose tag never
                        // appears stays unset in the SpanStyle.
                        var color = PackedColor.Unspecified
                        var fontSize = TextUnit.Unspecified
                        var fontWeight: FontWeight? = null
                        var fontStyle: FontStyle? = null
                        var fontSynthesis: FontSynthesis? = null
                        var fontFeatureSettings: String? = null
                        var letterSpacing = TextUnit.Unspecified
                        var baselineShift: BaselineShift? = null
                        var geometricTransform: TextGeometricTransform? = null
                        var background = PackedColor.Unspecified
                        var decoration: TextDecoration? = null
                        var shadow: Shadow? = null
                        // Each field is a tag byte followed by its value; stop when a value is cut short.
                        loop@ while (parcel.dataAvail() > 1) {
                            // Tags with no branch here are skipped without consuming a value, and
                            // the next byte is read as a tag.
                            when (parcel.readByte().toInt()) {
                                1 -> {
                                    // Each branch first checks that enough bytes remain for its
                                    // value: 8 for a color, 5 for a text unit, 4 for an int or
                                    // float; a shortfall stops decoding and keeps the fields read
                                    // so far.
                                    if (parcel.dataAvail() < 8) break@loop
                                    color = decoder.readColor()
                                }
                                2 -> {
                                    if (parcel.dataAvail() < 5) break@loop
                                    fontSize = decoder.readTextUnit()
                                }
                                3 -> {
                                    if (parcel.dataAvail() < 4) break@loop
                                    fontWeight = FontWeight(parcel.readInt())
                                }
                                4 -> {
                                    if (parcel.dataAvail() < 1) break@loop
                                    val styleByte = parcel.readByte()
                                    fontStyle = FontStyle(if (styleByte.toInt() == 1) 1 else 0)
                                }
                                5 -> {
                                    if (parcel.dataAvail() < 1) break@loop
                                    // The stored byte is mapped to the FontSynthesis argument: 1,
                                    // 3 and 2 give 65535, 2 and 1, and any other byte gives 0.
                                    val synthesis = when (parcel.readByte().toInt()) {
                                        1 -> 65535
                                        3 -> 2
                                        2 -> 1
                                        else -> 0
                                    }
                                    fontSynthesis = FontSynthesis(synthesis)
                                }
                                6 -> fontFeatureSettings = parcel.readString()
                                7 -> {
                                    if (parcel.dataAvail() < 5) break@loop
                                    letterSpacing = decoder.readTextUnit()
                                }
                                8 -> {
                                    if (parcel.dataAvail() < 4) break@loop
                                    baselineShift = BaselineShift(parcel.readFloat())
                                }
                                9 -> {
                                    if (parcel.dataAvail() < 8) break@loop
                                    // Two floats follow, passed in read order to
                                    // TextGeometricTransform, hence the 8-byte check.
                                    geometricTransform = TextGeometricTransform(parcel.readFloat(), parcel.readFloat())
                                }
                                10 -> {
                                    if (parcel.dataAvail() < 8) break@loop
                                    background = decoder.readColor()
                                }
                                11 -> {
                                    if (parcel.dataAvail() < 4) break@loop
                                    // Bit value 2 marks line-through and 1 marks underline; for
                                    // example, bits 3 sets both, so their masks are OR-ed into one
                                    // TextDecoration, while 0 gives None.
                                    val bits = parcel.readInt()
                                    val lineThrough = (bits and 2) != 0
                                    val underline = (bits and 1) != 0
                                    decoration = if (lineThrough && underline) {
                                        // Both decorations: merge their masks into one value
                                        val parts = listOf(TextDecoration.LineThrough, TextDecoration.Underline)
                                        var mask = 0
                                        for (i in 0 until parts.size) {
                                            mask = mask or parts[i].mask
                                        }
                                        TextDecoration(mask)
                                    } else if (lineThrough) {
                                        TextDecoration.LineThrough
                                    } else if (underline) {
                                        TextDecoration.Underline
                                    } else {
                                        TextDecoration.None
                                    }
                                }
                                12 -> {
                                    // 20 bytes cover an 8-byte color plus three 4-byte floats,
                                    // read as x, y and blur radius in that order.
                                    if (parcel.dataAvail() < 20) break@loop
                                    val shadowColor = decoder.readColor()
                                    // When packed, y's raw bits are masked to 32 bits so that a
                                    // negative pattern, such as that of -1f, does not sign-extend
                                    // over x in the high half.
                                    val x = parcel.readFloat()
                                    val y = parcel.readFloat()
                                    // Offset packs x in the high and y in the low 32 bits
                                    val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                                    val blurRadius = parcel.readFloat()
                                    shadow = Shadow(blurRadius, shadowColor, offset)
                                }
                            }
                        }
                        // The two null arguments are never filled from the payload, since no tag
                        // sets them.
                        val style = SpanStyle(
                            color,
                            fontSize,
                            fontWeight,
                            fontStyle,
                            fontSynthesis,
                            null,
                            fontFeatureSettings,
                            letterSpacing,
                            baselineShift,
                            geometricTransform,
                            null,
                            background,
                            decoration,
                            shadow,
                        )
                        // Each decoded style is stored with its annotation's span start and end,
                        // and all of them are passed to TextRange2 together.
                        arrayList.add(CacheEntry(style, start, end))
                    }
                }
                TextRange2(
                    4,
                    text.toString(),
                    arrayList,
                )
            } else {
                TextRange2(text.toString())
            }
            // When the field is not focused, the decoded clip is dropped and nothing is emitted.
            if (isFocused()) {
                // The new text is built in two passes: the part before the selection plus the
                // pasted text, then that result plus the part after it, so the pasted styles come
                // along.
                val before = headOf(selection(), selection().annotatedString.text.length)
                val builder = StyledTextBuilder(before)
                builder.append(pasted)
                val joined = builder.build()
                val after = tailOf(selection(), selection().annotatedString.text.length)
                val builder2 = StyledTextBuilder(joined)
                builder2.append(after)
                val output = builder2.build()
                val min = selection().selection.min
                // The cursor ends just after the inserted text; for example, selection min 2 and a
                // 3-character paste give cursor 5.
                val cursor = pasted.text.length + min
                val textFieldValue = createTextFieldValue(output, TextRange(cursor, cursor))
                emit(textFieldValue)
                finish(HandleState.None)
                undoManager.flag = true
            }
        }
    }
}
