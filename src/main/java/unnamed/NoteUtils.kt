/*
 * Holds a UTF-8 codec whose strategy is fixed by the instance's mode, plus a companion of shared
 * helpers. The companion covers platform trace calls made through reflection below API 29, a walk
 * of a semantics tree that collects scrollable nodes, and wrapping of a camera frame buffer. It
 * also holds the Compose screens and dialogs of a note-taking session, note text formatting, a row
 * or column measure routine and a suspend batch processor. The composables pass MutableValue state
 * objects into handler and content lambdas, so one screen's state is shared by its dialogs and
 * bars. The trace fields are static caches filled on first use: isTracingEnabled loads
 * traceTagApp, and setTraceCounter reuses it below API 29.
 * The codec, the trace, semantics, ML Kit and measure helpers, ClientListScreen and processBatch
 * stand in NoteUtils.outside.kt, out of the build.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.Log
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
import kotlin.jvm.functions.Function2

/**
 * mode is read on every call. 0 selects the array-based codec paths; any other value selects the
 * charset-based decode path and the UnsafeBytes-based encode path. It never changes after
 * construction.
 */
class NoteUtils(@JvmField val mode: Int) {

    companion object {
        @JvmStatic
        fun PulsingDot(modifier: UiModifier, dotSize: Float, composer: UiComposer, changed: Int) {
            var size = dotSize
            composer.startRestartGroup(-1394822616)
            // ORing 0x30 fills the dotSize slot. The skip decision then rests only on bit 0 and
            // the modifier slot bits from changed: the body can be skipped when bit 0 is clear and
            // the modifier slot reports unchanged.
            val dirty = changed or 0x30
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // Alpha runs between 0.25 and 1.0 on an infinitely repeating tween with a duration
                // of 500.
                val alpha = ComposeHelpers.animateFloat(
                    ComposeHelpers.rememberInfiniteTransition("ai-dot", composer, 0), 0.25f, 1.0f,
                    ComposeSpecs.infiniteRepeatable(ComposeSpecs.tween(500, 6, null), 4), "ai-dot-alpha", composer,
                    29112, 0
                )
                // The drawn size is always 10, independent of dotSize.
                val sized = SizeModifiers.size(modifier, 10.0f)
                val alphaChanged = composer.changed(alpha)
                // The graphics-layer block is remembered and built again only when the alpha state
                // object changes, so recompositions with the same state reuse the same lambda
                // instance.
                var layerBlock = composer.rememberedValue()
                if (alphaChanged || layerBlock == ComposerCompanion.empty) {
                    layerBlock = StateLayerLambda(alpha, 9)
                    composer.updateRememberedValue(layerBlock)
                }
                BoxComposable.box(
                    SharedComposables.background(
                        LayerAndCard.graphicsLayer(sized, layerBlock as Function1<*, *>),
                        UiFunctions.colorOf(4281648985L), ShapeSet.circle
                    ), composer, 0
                )
                // Only after a full run is size set to 10, so a later restart receives 10 as
                // dotSize; after a skipped run it receives the original value.
                size = 10.0f
            } else {
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns a scope only when this group read state. Its block
            // re-invokes the composable with the same arguments when that state changes.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PulsingDotRestart(modifier, size, changed)
            }
        }

        @JvmStatic
        fun ClientPicker(
            clients: List<*>,
            selectedId: Long?,
            enabled: Boolean,
            onSelect: Function1<*, *>,
            onAction: Function0<*>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1247892385)
            // Each parameter has a 3-bit slot in dirty: 4 when the composer reports it changed, 2
            // when not. Slots start at bits 1, 4, 7, 10 and 13, with bit 0 and the rest taken from
            // changed.
            val dirty = changed or (if (composer.changedInstance(clients)) 4 else 2) or
                (if (composer.changed(selectedId)) 32 else 16) or
                (if (composer.changedBoolean(enabled)) 256 else 128) or
                (if (composer.changedInstance(onSelect)) 2048 else 1024) or
                (if (composer.changedInstance(onAction)) 16384 else 8192)
            // 9362 is 0x2492, the value 2 in all five slots. The body can be skipped only when
            // every parameter reports unchanged and bit 0 is clear; any changed parameter forces
            // it to run.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                // The expanded flag lives in the composition and starts false. It is kept across
                // recompositions but lost when the picker leaves composition.
                var expandedValue = composer.rememberedValue()
                val empty = ComposerCompanion.empty
                if (expandedValue == empty) {
                    expandedValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(expandedValue)
                }
                val expanded = expandedValue as MutableValue
                var selected: Client? = null
                // Linear scan for the first client whose id equals selectedId. A null selectedId
                // or an id with no match leaves selected null, so the default prompt label is
                // shown.
                for (candidate in clients) {
                    val client = candidate as Client
                    if (selectedId != null && client.id == selectedId) {
                        selected = client
                        break
                    }
                }
                val label = selected?.name ?: "Klienten ausw\u00e4hlen\u2026"
                val isExpanded = expanded.getValue() as Boolean
                // True when the enabled slot reports 4, meaning changed. The remembered toggle
                // captures enabled, so it must be rebuilt in that case or it would keep the old
                // value.
                val enabledChanged = (dirty and 0x380) == 256
                var toggle = composer.rememberedValue()
                if (enabledChanged || toggle == empty) {
                    toggle = ExpandedToggle(expanded, enabled)
                    composer.updateRememberedValue(toggle)
                }
                // The dropdown's content lambda captures the label, enabled, the expanded state,
                // the list and both callbacks; it is rebuilt each time this body runs.
                Dialogs.dropdownBox(
                    isExpanded, toggle as Function1<*, *>, null,
                    ComposeRuntime.composableLambda(
                        412382709, ClientPickerContent(label, enabled, expanded, clients, onAction, onSelect), composer
                    ),
                    composer, 3072
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = DispatchedInvoker(clients, selectedId, enabled, onSelect as Consumer2, onAction as Action0, changed)
            }
        }

        @JvmStatic
        fun GenerateDialog(
            isGenerating: Boolean,
            onDismiss: Function0<*>,
            onConfirm: Function2<*, *, *>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-731095584)
            // Only isGenerating (slot at bit 1) and onConfirm (slot at bit 7) are compared here;
            // onDismiss's slot bits come only from the caller's changed value.
            val dirty = changed or (if (composer.changedBoolean(isGenerating)) 4 else 2) or
                (if (composer.changedInstance(onConfirm)) 256 else 128)
            // 146 is 0x92, meaning both compared slots report unchanged; with bit 0 clear the body
            // is skipped.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val empty = ComposerCompanion.empty
                // Each rememberedValue call reads the next remembered slot in order. These six
                // state blocks must keep their order and count, or values would be read back into
                // the wrong variables.
                var optionValue = composer.rememberedValue()
                if (optionValue == empty) {
                    // The dialog starts on option 0 with summary, SOAP and DAP included, no custom
                    // prompt and empty prompt text. The values persist only while this dialog
                    // stays in composition.
                    optionValue = StateFactory.mutableStateOf(0)
                    composer.updateRememberedValue(optionValue)
                }
                val selectedOption = optionValue as MutableValue
                var summaryValue = composer.rememberedValue()
                if (summaryValue == empty) {
                    summaryValue = StateFactory.mutableStateOf(true)
                    composer.updateRememberedValue(summaryValue)
                }
                val includeSummary = summaryValue as MutableValue
                var soapValue = composer.rememberedValue()
                if (soapValue == empty) {
                    soapValue = StateFactory.mutableStateOf(true)
                    composer.updateRememberedValue(soapValue)
                }
                val includeSoap = soapValue as MutableValue
                var dapValue = composer.rememberedValue()
                if (dapValue == empty) {
                    dapValue = StateFactory.mutableStateOf(true)
                    composer.updateRememberedValue(dapValue)
                }
                val includeDap = dapValue as MutableValue
                var customFlagValue = composer.rememberedValue()
                if (customFlagValue == empty) {
                    customFlagValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(customFlagValue)
                }
                val useCustomPrompt = customFlagValue as MutableValue
                var promptValue = composer.rememberedValue()
                if (promptValue == empty) {
                    promptValue = StateFactory.mutableStateOf("")
                    composer.updateRememberedValue(promptValue)
                }
                val customPrompt = promptValue as MutableValue
                // The confirm lambda receives every option state plus isGenerating and onConfirm;
                // the body lambda receives the same states so that edits in the body are what
                // confirm reads.
                Dialogs.alertDialog(
                    onDismiss,
                    ComposeRuntime.composableLambda(
                        -1218423144,
                        GenerateDialogConfirm(
                            onConfirm, isGenerating, selectedOption, includeSummary, useCustomPrompt, includeSoap,
                            customPrompt, includeDap
                        ), composer
                    ),
                    null, ComposeRuntime.composableLambda(-880135594, IndexedButtonLambda(12, onDismiss), composer),
                    SharedComposables.generateDialogTitle,
                    ComposeRuntime.composableLambda(
                        -372704269,
                        GenerateDialogBody(
                            isGenerating, selectedOption, includeSummary, includeSoap, includeDap, useCustomPrompt,
                            customPrompt, 2
                        ), composer
                    ),
                    null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = GenerateDialogRestart(isGenerating, onDismiss, onConfirm, changed)
            }
        }

        @JvmStatic
        fun NoteTypeDialog(
            noteType: NoteType,
            onDismiss: Function0<*>,
            onSelect: Function2<*, *, *>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1891944756)
            // The note type is compared by its enum ordinal, so two equal constants always count
            // as unchanged.
            val dirty = changed or (if (composer.changedInt(noteType.ordinal)) 4 else 2) or
                (if (composer.changedInstance(onSelect)) 256 else 128)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val empty = ComposerCompanion.empty
                var typeValue = composer.rememberedValue()
                if (typeValue == empty) {
                    // Seeded from noteType only on first composition. Later changes to the
                    // noteType argument do not reset the selection while the dialog stays open.
                    typeValue = StateFactory.mutableStateOf(noteType)
                    composer.updateRememberedValue(typeValue)
                }
                val selectedType = typeValue as MutableValue
                var textValue = composer.rememberedValue()
                if (textValue == empty) {
                    textValue = StateFactory.mutableStateOf("")
                    composer.updateRememberedValue(textValue)
                }
                val filterText = textValue as MutableValue
                // The confirm lambda gets onSelect and both states, so the chosen type and the
                // filter text are read at the moment of confirmation.
                Dialogs.alertDialog(
                    onDismiss,
                    ComposeRuntime.composableLambda(
                        -376365188, TripleCaptureLambda(onSelect, selectedType, filterText, 7), composer
                    ),
                    null, ComposeRuntime.composableLambda(-1781556866, IndexedButtonLambda(13, onDismiss), composer),
                    SharedComposables.noteTypeDialogTitle,
                    ComposeRuntime.composableLambda(405622913, PairCaptureLambda(selectedType, filterText, 5), composer),
                    null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TripleCaptureLambda(noteType, onDismiss, onSelect, changed, 8)
            }
        }

        @JvmStatic
        fun HistoryEntryCard(
            entry: HistoryEntry,
            onDismiss: Function0<*>,
            onResume: Function0<*>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(934102994)
            // entry is compared by instance, so a new HistoryEntry object with equal contents
            // still counts as changed.
            val dirty = changed or (if (composer.changedInstance(entry)) 4 else 2) or
                (if (composer.changedInstance(onResume)) 256 else 128)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                // Confirm runs onResume and dismiss runs onDismiss; the body shows only the entry.
                Dialogs.alertDialog(
                    onDismiss,
                    ComposeRuntime.composableLambda(-664028534, IndexedButtonLambda(10, onResume), composer),
                    null, ComposeRuntime.composableLambda(-1275297592, IndexedButtonLambda(11, onDismiss), composer),
                    SharedComposables.historyDialogTitle,
                    ComposeRuntime.composableLambda(2102766117, SingleCaptureLambda(entry, 20), composer),
                    null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TripleCaptureLambda(entry, onDismiss, onResume, changed, 6)
            }
        }

        @JvmStatic
        fun FormatEntryHeader(e: HistoryEntry): String {
            // A new SimpleDateFormat is made per call, so nothing is shared across threads.
            // Locale.US fixes the digits; the time zone is the JVM default.
            val f = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            // Produces the formatted time, a bullet between two double spaces, and the label.
            return TextJoin.concat3(f.format(Date(e.createdAtMs)), "  \u2022  ", e.templateId)
        }

        @JvmStatic
        fun SessionScreen(
            sessionId: String,
            onBack: Function0<*>,
            onOpenSettings: Function0<*>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1461470776)
            // Only sessionId (bit 1 slot) and onBack (bit 4 slot) are compared; onOpenSettings
            // contributes only the caller's bits.
            val dirty = changed or (if (composer.changed(sessionId)) 4 else 2) or
                (if (composer.changedInstance(onBack)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val entries = HistoryStore.entries
                // The session record is looked up in HistoryStore.entries by sessionId, and its
                // state starts as null. Everything that needs the session must handle null until
                // the flow emits.
                val sessionState = StateFactory.collectAsState(
                    EntryLookupFlow(entries, sessionId, 6), null, null, composer, 48, 2
                )
                val context = composer.consume(AndroidLocals.localContext) as Context
                val empty = ComposerCompanion.empty
                // All remembered states below are positional slots read in this exact order, so
                // adding, removing or moving a block shifts every later value.
                var scopeValue = composer.rememberedValue()
                if (scopeValue == empty) {
                    // The coroutine scope is created once and kept with the composition; handlers
                    // below capture it to launch work.
                    scopeValue = ComposeRuntime.createScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as UiScope
                var transcriptValue = composer.rememberedValue()
                if (transcriptValue == empty) {
                    transcriptValue = StateFactory.mutableStateOf("")
                    composer.updateRememberedValue(transcriptValue)
                }
                val transcript = transcriptValue as MutableValue
                var summaryValue = composer.rememberedValue()
                if (summaryValue == empty) {
                    summaryValue = StateFactory.mutableStateOf("")
                    composer.updateRememberedValue(summaryValue)
                }
                val summaryText = summaryValue as MutableValue
                var soapValue = composer.rememberedValue()
                if (soapValue == empty) {
                    soapValue = StateFactory.mutableStateOf("")
                    composer.updateRememberedValue(soapValue)
                }
                val soapText = soapValue as MutableValue
                var dapValue = composer.rememberedValue()
                if (dapValue == empty) {
                    dapValue = StateFactory.mutableStateOf("")
                    composer.updateRememberedValue(dapValue)
                }
                val dapText = dapValue as MutableValue
                var reportValue = composer.rememberedValue()
                if (reportValue == empty) {
                    reportValue = StateFactory.mutableStateOf("")
                    composer.updateRememberedValue(reportValue)
                }
                val reportText = reportValue as MutableValue
                var typeKeyValue = composer.rememberedValue()
                if (typeKeyValue == empty) {
                    // New sessions start with this note type key; NoteType.fromKey turns the key
                    // into an enum when a dialog or title needs it.
                    typeKeyValue = StateFactory.mutableStateOf("soap_dap_de")
                    composer.updateRememberedValue(typeKeyValue)
                }
                val noteTypeKey = typeKeyValue as MutableValue
                var itemsValue = composer.rememberedValue()
                if (itemsValue == empty) {
                    itemsValue = StateFactory.mutableStateOf(EmptyItems.INSTANCE)
                    composer.updateRememberedValue(itemsValue)
                }
                val itemList = itemsValue as MutableValue
                var generatingValue = composer.rememberedValue()
                if (generatingValue == empty) {
                    generatingValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(generatingValue)
                }
                val isGenerating = generatingValue as MutableValue
                var historyValue = composer.rememberedValue()
                if (historyValue == empty) {
                    historyValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(historyValue)
                }
                val showHistory = historyValue as MutableValue
                var menuValue = composer.rememberedValue()
                if (menuValue == empty) {
                    menuValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(menuValue)
                }
                val showMenu = menuValue as MutableValue
                var typeDialogValue = composer.rememberedValue()
                if (typeDialogValue == empty) {
                    typeDialogValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(typeDialogValue)
                }
                val showNoteTypeDialog = typeDialogValue as MutableValue
                var generateDialogValue = composer.rememberedValue()
                if (generateDialogValue == empty) {
                    generateDialogValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(generateDialogValue)
                }
                val showGenerateDialog = generateDialogValue as MutableValue
                var entryValue = composer.rememberedValue()
                if (entryValue == empty) {
                    entryValue = StateFactory.mutableStateOf(null)
                    composer.updateRememberedValue(entryValue)
                }
                val selectedEntry = entryValue as MutableValue
                var infoValue = composer.rememberedValue()
                if (infoValue == empty) {
                    infoValue = StateFactory.mutableStateOf(null)
                    composer.updateRememberedValue(infoValue)
                }
                val infoMessage = infoValue as MutableValue
                var errorValue = composer.rememberedValue()
                if (errorValue == empty) {
                    errorValue = StateFactory.mutableStateOf(null)
                    composer.updateRememberedValue(errorValue)
                }
                val errorMessage = errorValue as MutableValue
                var detailValue = composer.rememberedValue()
                if (detailValue == empty) {
                    detailValue = StateFactory.mutableStateOf(null)
                    composer.updateRememberedValue(detailValue)
                }
                val detailMessage = detailValue as MutableValue
                var recordingValue = composer.rememberedValue()
                if (recordingValue == empty) {
                    recordingValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(recordingValue)
                }
                val isRecording = recordingValue as MutableValue
                var pausedValue = composer.rememberedValue()
                if (pausedValue == empty) {
                    pausedValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(pausedValue)
                }
                val isPaused = pausedValue as MutableValue
                var levelValue = composer.rememberedValue()
                if (levelValue == empty) {
                    levelValue = StateFactory.mutableStateOf(0.0f)
                    composer.updateRememberedValue(levelValue)
                }
                val level = levelValue as MutableValue
                // Read right before the load effect so that the effect's key is the current
                // session record.
                val session = sessionState.getValue() as SessionRecord?
                val sessionChanged = composer.changed(sessionState)
                var loadEffect = composer.rememberedValue()
                // The load effect is rebuilt when the state object changes and relaunched when the
                // session value changes. It is handed the session state and all text, item and
                // generating states.
                if (sessionChanged || loadEffect == empty) {
                    loadEffect = SessionLoadEffect(
                        sessionState, transcript, summaryText, soapText, dapText, reportText, noteTypeKey, itemList,
                        isGenerating, null
                    )
                    composer.updateRememberedValue(loadEffect)
                }
                ComposeRuntime.launchedEffect(composer, loadEffect as Function2<*, *, *>, session)
                // Each optional dialog sits in a replace group with its own key. The else branch
                // opens an empty group so that both paths leave exactly one group for the endGroup
                // that follows.
                if ((errorMessage.getValue() as String?) != null) {
                    composer.startReplaceGroup(594143212)
                    // The dismiss lambda is remembered once because it captures only the stable
                    // errorMessage state object.
                    var dismissError = composer.rememberedValue()
                    if (dismissError == empty) {
                        dismissError = StateResetLambda(errorMessage, 7)
                        composer.updateRememberedValue(dismissError)
                    }
                    Dialogs.alertDialog(
                        dismissError as Function0<*>,
                        ComposeRuntime.composableLambda(1117467659, StateTextLambda(errorMessage, 26), composer),
                        null, null, SharedComposables.errorDialogTitle,
                        ComposeRuntime.composableLambda(-847527066, StateTextLambda(errorMessage, 27), composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16284
                    )
                } else {
                    composer.startReplaceGroup(588055370)
                }
                composer.endGroup(false)
                if ((infoMessage.getValue() as String?) != null) {
                    composer.startReplaceGroup(594481515)
                    var dismissInfo = composer.rememberedValue()
                    if (dismissInfo == empty) {
                        dismissInfo = StateResetLambda(infoMessage, 7)
                        composer.updateRememberedValue(dismissInfo)
                    }
                    Dialogs.alertDialog(
                        dismissInfo as Function0<*>,
                        ComposeRuntime.composableLambda(1117467660, StateTextLambda(infoMessage, 26), composer),
                        null, null,
                        SharedComposables.infoDialogTitle,
                        ComposeRuntime.composableLambda(-928519203, StateTextLambda(infoMessage, 28), composer),
                        null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16284
                    )
                } else {
                    composer.startReplaceGroup(588055370)
                }
                composer.endGroup(false)
                if ((detailMessage.getValue() as String?) != null) {
                    composer.startReplaceGroup(594750254)
                    var dismissDetail = composer.rememberedValue()
                    if (dismissDetail == empty) {
                        dismissDetail = StateResetLambda(detailMessage, 10)
                        composer.updateRememberedValue(dismissDetail)
                    }
                    val confirmButton =
                        ComposeRuntime.composableLambda(2122501827, StateTextLambda(detailMessage, 29), composer)
                    val title = SharedComposables.detailDialogTitle
                    val body = ComposeRuntime.composableLambda(-746785954, StateBodyLambda(detailMessage, 0), composer)
                    Dialogs.alertDialog(
                        dismissDetail as Function0<*>, confirmButton, null, null, title, body, null, 0L, 0L, 0L, 0L,
                        null, composer, 1769526, 16284
                    )
                } else {
                    composer.startReplaceGroup(588055370)
                }
                composer.endGroup(false)
                // This branch and the later ones close their groups inside each branch instead of
                // after them; the count of start and end calls must stay equal on both paths.
                if (showNoteTypeDialog.getValue() as Boolean) {
                    composer.startReplaceGroup(595516016)
                    val noteType = NoteType.fromKey(noteTypeKey.getValue() as String)
                    var dismissTypeDialog = composer.rememberedValue()
                    if (dismissTypeDialog == empty) {
                        dismissTypeDialog = StateResetLambda(showNoteTypeDialog, 11)
                        composer.updateRememberedValue(dismissTypeDialog)
                    }
                    // (dirty and 0xE) == 4 means the sessionId slot reported changed. The handler
                    // captures scope, context and sessionId, so it is rebuilt when any of them
                    // changes.
                    val handlerInvalid = composer.changedInstance(scope) or composer.changedInstance(context) or
                        ((dirty and 0xe) == 4)
                    var typeHandler = composer.rememberedValue()
                    if (handlerInvalid || typeHandler == empty) {
                        typeHandler = NoteTypeSelectedHandler(
                            scope, showNoteTypeDialog, context, sessionId, isRecording, transcript, infoMessage,
                            errorMessage, noteTypeKey, dapText, summaryText, soapText, reportText, itemList, isGenerating
                        )
                        composer.updateRememberedValue(typeHandler)
                    }
                    NoteTypeDialog(
                        noteType, dismissTypeDialog as Function0<*>, typeHandler as Function2<*, *, *>, composer, 48
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(588055370)
                    composer.endGroup(false)
                }
                if (showGenerateDialog.getValue() as Boolean) {
                    composer.startReplaceGroup(597867738)
                    val current = sessionState.getValue() as SessionRecord?
                    if (current == null) {
                        composer.startReplaceGroup(597856640)
                        composer.endGroup(false)
                        showGenerateDialog.setValue(false)
                    } else {
                        composer.startReplaceGroup(597960769)
                        val generating = isGenerating.getValue() as Boolean
                        var dismissGenerate = composer.rememberedValue()
                        if (dismissGenerate == empty) {
                            dismissGenerate = StateResetLambda(showGenerateDialog, 8)
                            composer.updateRememberedValue(dismissGenerate)
                        }
                        // The confirm handler captures the current session record, so a new record
                        // instance also forces a fresh handler.
                        val handlerInvalid = composer.changedInstance(context) or composer.changedInstance(scope) or
                            composer.changedInstance(current)
                        var generateHandler = composer.rememberedValue()
                        if (handlerInvalid || generateHandler == empty) {
                            generateHandler = GenerateConfirmHandler(
                                context, scope, showGenerateDialog, isGenerating, errorMessage, infoMessage, current,
                                transcript, dapText, summaryText, soapText, reportText, noteTypeKey, itemList
                            )
                            composer.updateRememberedValue(generateHandler)
                        }
                        GenerateDialog(
                            generating, dismissGenerate as Function0<*>, generateHandler as Function2<*, *, *>,
                            composer, 48
                        )
                        composer.endGroup(false)
                    }
                } else {
                    composer.startReplaceGroup(588055370)
                }
                composer.endGroup(false)
                // The selected entry is read twice; the second read is the value actually used and
                // null-checked.
                if ((selectedEntry.getValue() as HistoryEntry?) != null) {
                    composer.startReplaceGroup(599822133)
                    val entry = selectedEntry.getValue() as HistoryEntry?
                    if (entry != null) {
                        composer.startReplaceGroup(599873841)
                        var dismissEntry = composer.rememberedValue()
                        if (dismissEntry == empty) {
                            dismissEntry = StateResetLambda(selectedEntry, 9)
                            composer.updateRememberedValue(dismissEntry)
                        }
                        // Rebuilt when the entry instance, the sessionId slot or the context
                        // changes, since the handler captures all three.
                        val handlerInvalid = composer.changedInstance(entry) or ((dirty and 0xe) == 4) or
                            composer.changedInstance(context)
                        var resumeHandler = composer.rememberedValue()
                        if (handlerInvalid || resumeHandler == empty) {
                            resumeHandler = HistoryResumeHandler(
                                entry, sessionId, context, transcript, dapText, summaryText, soapText, reportText,
                                itemList, noteTypeKey, isGenerating, selectedEntry, errorMessage
                            )
                            composer.updateRememberedValue(resumeHandler)
                        }
                        HistoryEntryCard(
                            entry, dismissEntry as Function0<*>, resumeHandler as Function0<*>, composer, 48
                        )
                    } else {
                        composer.startReplaceGroup(588055370)
                    }
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(588055370)
                }
                composer.endGroup(false)
                // Top bar, bottom bar and content lambdas all get the same MutableValue objects. A
                // write in one area, such as setting isGenerating, recomposes every other area
                // that reads it.
                ScaffoldLayout.scaffold(
                    null,
                    ComposeRuntime.composableLambda(
                        889485820,
                        MultiCaptureLambda(
                            onBack, transcript, isRecording, showGenerateDialog, showMenu, showHistory,
                            showNoteTypeDialog, sessionId
                        ), composer
                    ),
                    ComposeRuntime.composableLambda(
                        1855048637,
                        BottomBarContent(
                            onOpenSettings, sessionId, context, transcript, dapText, summaryText, soapText, reportText,
                            itemList, noteTypeKey, isGenerating, errorMessage, showHistory
                        ), composer
                    ),
                    null, null, 0, 0L, 0L, null,
                    ComposeRuntime.composableLambda(
                        1112723975,
                        SessionScreenContent(
                            onBack, isPaused, level, context, sessionState, noteTypeKey, reportText, dapText,
                            summaryText, soapText, itemList, showHistory, transcript, detailMessage, selectedEntry,
                            sessionId, isGenerating, showNoteTypeDialog, showGenerateDialog
                        ), composer
                    ),
                    composer, 805306800, 505
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Restarts with the original arguments and changed bits, not the dirty value
                // computed above.
                scope.block = SessionScreenRestart(sessionId, onBack, onOpenSettings, changed, 1)
            }
        }

        @JvmStatic
        fun setStateFlag(state: MutableValue, flag: Boolean) {
            // Writes a Boolean into the state, which triggers recomposition of readers when the
            // value differs.
            state.setValue(flag)
        }

        @JvmStatic
        fun NoteSummaryPanel(
            type: NoteType,
            report: String,
            summary: String,
            soap: String,
            dap: String,
            onAction: Function1<*, *>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(545483881)
            // Five string or enum slots are compared; onAction's slot (starting at bit 16) comes
            // only from changed.
            val dirty = changed or (if (composer.changedInt(type.ordinal)) 4 else 2) or
                (if (composer.changed(report)) 32 else 16) or (if (composer.changed(summary)) 256 else 128) or
                (if (composer.changed(soap)) 2048 else 1024) or (if (composer.changed(dap)) 16384 else 8192)
            // 74898 is 0x12492, the unchanged marker in all six slots; a single changed text
            // forces the panel to rebuild.
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                val context = composer.consume(AndroidLocals.localContext) as Context
                // The combined text is used when it is not blank; otherwise a fallback is built
                // from the non-blank parts.
                var text = SummaryFormatter.buildSummary(report, summary, soap, dap)
                if (StringUtils.isBlank(text)) {
                    // The headings come from string resources, so the fallback follows the app's
                    // locale.
                    val summaryLabel = context.getString(R.string.fallback_heading_summary)
                    val soapLabel = context.getString(R.string.fallback_heading_soap)
                    val dapLabel = context.getString(R.string.fallback_heading_dap)
                    // Fallback example: summary "  a " with blank soap and dap "b" gives heading,
                    // newline, "a", a blank line, then DAP heading, newline, "b". The final trim
                    // removes the trailing newline. report never appears in the fallback.
                    val sb = StringBuilder()
                    if (!StringUtils.isBlank(summary)) {
                        sb.append(summaryLabel)
                        sb.append("\n")
                        sb.append(StringUtils.trim(summary).toString())
                        sb.append("\n\n")
                    }
                    if (!StringUtils.isBlank(soap)) {
                        sb.append(soapLabel)
                        sb.append("\n")
                        sb.append(StringUtils.trim(soap).toString())
                        sb.append("\n\n")
                    }
                    if (!StringUtils.isBlank(dap)) {
                        sb.append(dapLabel)
                        sb.append("\n")
                        sb.append(StringUtils.trim(dap).toString())
                        sb.append("\n")
                    }
                    text = StringUtils.trim(sb.toString()).toString()
                }
                // The card content lambda gets both the shown text and the raw parts, so actions
                // can use either.
                LayerAndCard.card(
                    SizeModifiers.fillMaxWidth(LayoutSource.empty, 1.0f), null, null, null,
                    ComposeRuntime.composableLambda(
                        -1537468617,
                        SummaryCardContent(text, onAction, context, type, report, summary, soap, dap), composer
                    ),
                    composer, 196614, 30
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SummaryPanelRestart(type, report, summary, soap, dap, onAction, changed, 3)
            }
        }

        @JvmStatic
        fun BulletedNotes(text: String, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1984410701)
            val dirty = changed or (if (composer.changed(text)) 4 else 2)
            // 2 in the low bits means the text reported unchanged; with bit 0 clear the layout is
            // skipped.
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                // Split on "\n" only; a "\r" before it is removed later by trimEnd for each line.
                val lines = StringUtils.split(text, arrayOf("\n"))
                // Column children are spaced 6 apart; AlignmentValues.start sets the cross-axis
                // alignment.
                val measurePolicy = ColumnLayout.columnMeasurePolicy(
                    SpacedArrangement(6.0f, true, AlignmentLambda(1)), AlignmentValues.start, composer, 6
                )
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val baseModifier = LayoutSource.empty
                val modifier = ModifierUtils.materialize(composer, baseModifier)
                val factory = NodeSetters.nodeFactory
                // A reusable layout node is created when inserting and reused otherwise. The
                // setters below must follow in this order before children are emitted.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdates.set(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                NodeUpdates.set(composer, NodeSetters.setLocalMap, localMap)
                NodeUpdates.setHash(composer, keyHash, NodeSetters.setCompositeKeyHash)
                NodeUpdates.applyInit(composer, NodeSetters.initHook)
                NodeUpdates.set(composer, NodeSetters.setModifier, modifier)
                composer.startReplaceGroup(-723388873)
                // One replace group per line keeps each line's slots apart, so lines switching
                // between blank and text do not misalign remembered data.
                for (rawLine in lines as List<String>) {
                    composer.startReplaceGroup(-950200322)
                    val line = StringUtils.trimEnd(rawLine).toString()
                    if (StringUtils.isBlank(line)) {
                        // A blank or whitespace-only line becomes a spacer of height 2. Two groups
                        // are closed here because continue skips the per-line endGroup at the
                        // bottom of the loop.
                        composer.startReplaceGroup(-950155372)
                        SpacerComposable.spacer(composer, ComposeHelpers.height(baseModifier, 2.0f))
                        composer.endGroup(false)
                        composer.endGroup(false)
                        continue
                    }
                    composer.startReplaceGroup(-980227573)
                    composer.endGroup(false)
                    val trimmed = StringUtils.trim(line).toString()
                    // The pattern is compiled again for every line. It matches a single S, O, A, P
                    // or D, optional spaces, then a dash, en dash or bullet. Example: "S - reports
                    // sleep" matches; "SO - x" does not.
                    val headingPattern = Pattern.compile("^(S|O|A|P|D)\\s*[-\u2013\u2022].*")
                    val isHeadingLine = headingPattern.matcher(trimmed).matches()
                    // Section headings like "Subjektiver Bericht:" (≤ 40 chars, ends with colon).
                    val isSectionHeadingLike = StringMatchUtils.endsWith(trimmed, ":", false) && trimmed.length <= 40
                    // Example: "Plan:" is a heading by the colon rule, and "- item" is body text.
                    // Both kinds go through parseBoldSegments, so ** markers work in either.
                    if (!isHeadingLine && !isSectionHeadingLike) {
                        composer.startReplaceGroup(-949537015)
                        val styled = parseBoldSegments(trimmed)
                        val style = (composer.consume(TypographyLocal.local) as TypographySet).body
                        TextComposable.text(
                            styled, null, 0L, 0L, FontWeights.regular, 0L, 0L, 0, false, 0, 0, null, null, style,
                            composer, 196608
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-949769081)
                        val styled = parseBoldSegments(trimmed)
                        val style = (composer.consume(TypographyLocal.local) as TypographySet).title
                        TextComposable.text(
                            styled, null, 0L, 0L, FontWeights.bold, 0L, 0L, 0, false, 0, 0, null, null, style,
                            composer, 196608
                        )
                        composer.endGroup(false)
                    }
                    composer.endGroup(false)
                }
                composer.endGroup(false)
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = BulletedNotesRestart(text, changed)
            }
        }

        @JvmStatic
        fun NoteTypeSelector(type: NoteType, onSelect: Function1<*, *>, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(817617081)
            // The enum is compared by ordinal; onSelect's slot bits come only from changed.
            val dirty = changed or (if (composer.changedInt(type.ordinal)) 4 else 2)
            // 18 is 0x12, meaning both slots report unchanged; bit 4 is the onSelect slot taken
            // from changed.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val empty = ComposerCompanion.empty
                var expandedValue = composer.rememberedValue()
                if (expandedValue == empty) {
                    expandedValue = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(expandedValue)
                }
                val expanded = expandedValue as MutableValue
                // The open and close lambdas capture only the stable expanded state, so each is
                // built once and reused.
                var openMenu = composer.rememberedValue()
                if (openMenu == empty) {
                    openMenu = StateResetLambda(expanded, 5)
                    composer.updateRememberedValue(openMenu)
                }
                ButtonComposables.button(
                    openMenu as Function0<*>, SizeModifiers.fillMaxWidth(LayoutSource.empty, 1.0f), false, null, null,
                    null, null, ComposeRuntime.composableLambda(1757968263, NoteTypeLabel(type, 5), composer),
                    composer, 805306422, 508
                )
                val isExpanded = expanded.getValue() as Boolean
                var closeMenu = composer.rememberedValue()
                if (closeMenu == empty) {
                    closeMenu = StateResetLambda(expanded, 6)
                    composer.updateRememberedValue(closeMenu)
                }
                // The menu's items lambda receives onSelect and expanded, so a choice can report
                // the type and close the menu through the same state.
                MenuComposables.dropdownMenu(
                    isExpanded, closeMenu as Function0<*>, null, 0L, null, null, null, 0L, 0.0f,
                    ComposeRuntime.composableLambda(-1153088972, NoteTypeMenuItems(6, onSelect, expanded), composer),
                    composer, 48, 2044
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = NoteTypeSelectorRestart(type, onSelect, changed)
            }
        }

        @JvmStatic
        fun isFlagSet(state: MutableValue): Boolean {
            // Throws ClassCastException if the state holds a non-Boolean value, including null.
            return state.getValue() as Boolean
        }

        @JvmStatic
        fun updateStateFlag(state: MutableValue, flag: Boolean) {
            state.setValue(flag)
        }

        @JvmStatic
        fun stringResource(id: Int, composer: UiComposer): String {
            // Reading the configuration local ties this call to configuration changes, so the
            // string is read again when, for example, the locale changes.
            composer.consume(AndroidLocals.localConfiguration)
            return (composer.consume(AndroidLocals.localContext) as Context).resources.getString(id)
        }

        @JvmStatic
        fun reportTitle(
            context: Context,
            typeKey: String,
            transcript: String,
            summary: String,
            soap: String,
            dap: String,
        ): String {
            // Only a transcript with no summary, SOAP or DAP text gets the localized transcript
            // title.
            if (!StringUtils.isBlank(transcript) && StringUtils.isBlank(summary) && StringUtils.isBlank(soap) &&
                StringUtils.isBlank(dap)
            ) {
                return context.getString(R.string.transcript_section_title)
            }
            // The choice depends on the enum's ordinal, so reordering NoteType constants changes
            // which title each type gets; unlisted ordinals get "Report".
            return when (NoteType.fromKey(typeKey).ordinal) {
                0, 1, 20 -> "SOAP Notes"
                2 -> "DAP Notes"
                3 -> "Intake"
                4 -> "EMDR Session"
                6 -> "Expert Overview"
                else -> "Report"
            }
        }

        /** Converts `**bold**` markers into bold spans of a [StyledText]. */
        @JvmStatic
        fun parseBoldSegments(src: String): StyledText {
            // The lazy group stops at the nearest closing marker, so "**a** and **b**" yields two
            // spans, not one.
            val boldPattern = RegexPattern("\\*\\*(.+?)\\*\\*")
            val b = StringBuilder(16)
            val headings = ArrayList<NotesParser>()
            val bolds = ArrayList<NotesParser>()
            ArrayList<Any?>()
            val matches = RegexPattern.findAll(boldPattern, src)
            val iterator = SequenceIterator(matches, 0.toByte())
            var cursor = 0
            while (iterator.hasNext()) {
                val m = iterator.next() as RegexMatch
                // Text between matches is copied unchanged, and the markers themselves are
                // dropped.
                if (m.range.first > cursor) b.append(src.substring(cursor, m.range.first))
                val body = CollectionUtils.getOrNull(1, m.groupValues()) as String? ?: ""
                val style = TextSpanStyle(
                    0L, 0L, FontWeights.bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531
                )
                // A span opens at the current output length, before the bold body is appended.
                val span = NotesParser(style, b.length, 0, 12)
                headings.add(span)
                bolds.add(span)
                headings.size
                b.append(body)
                if (headings.isEmpty()) {
                    StackErrors.fail("Nothing to pop.")
                }
                // The span just opened is popped, and its end is set after the body, so each span
                // covers exactly its body. Example: "a **b** c" gives "a b c" with bold from 2 to
                // 3.
                headings.removeAt(headings.size - 1).end = b.length
                cursor = m.range.last + 1
            }
            // Text after the last match is appended; input without matches comes back unchanged
            // with no spans.
            if (cursor < src.length) b.append(src.substring(cursor))
            val text = b.toString()
            val boldSpans = ArrayList<Any?>(bolds.size)
            val size = bolds.size
            for (index in 0 until size) {
                // Every recorded span is turned into a range against the final text length.
                boldSpans.add(bolds[index].toRange(b.length))
            }
            return StyledText(text, boldSpans)
        }

    }
}
