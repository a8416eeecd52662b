/*
 * The pieces the session screen (NoteUtils.SessionScreen and its dialogs) names and the first commit
 * lacks: the store of sessions it reads (HistoryStore, EntryLookupFlow), the effect that loads an
 * opened session into the screen's states, the handlers that generate notes, regenerate them with
 * another note type and restore an earlier version (DraftActionFunction kind 1), and the small composable lambdas of its dialogs
 * and bars. A session is a TranscriptEntry of SessionStore2 (SessionRecord); its transcript is kept
 * by TranscriptDatabase under the session's id. Notes are written by BackupRestorer.buildNotes; the
 * version they replace goes into the session's history.
 *
 * A session note of the phone database (a client's session, opened by its id from the clients page)
 * shows as a session too: its text is the transcript, and it can be moved to another client or
 * deleted from the top bar.
 *
 * The screen hands its text states on in this order: transcript (the source text), then four states
 * that SessionScreenContent shows as SOAP, DAP, summary and report (named summaryText, soapText,
 * dapText and reportText in NoteUtils); the report state shows the transcript until notes exist.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import com.ixvenix.psyclock.mobile.data.db.MobileDb
import kotlin.jvm.functions.Function2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

typealias SessionRecord = TranscriptEntry
typealias NoteType = RequestConfig
typealias SessionScreenContent = SessionDetailsContent

/** The stored sessions as a flow, with their kept transcripts; refresh reads them again. */
object HistoryStore {
    @JvmField val entries = MutableStateFlow<List<TranscriptEntry>>(emptyList())
    private val transcripts = HashMap<String, String>()
    // The client of each session note looked up by note(); set by the first refresh, the app's context.
    private val clients = HashMap<String, Long>()
    internal var appContext: Context? = null

    @JvmStatic
    fun refresh(context: Context): List<TranscriptEntry> {
        appContext = context.applicationContext
        val sessions = SessionStore2(context).sessions.filterIsInstance<TranscriptEntry>()
        val database = TranscriptDatabase(context)
        synchronized(transcripts) {
            transcripts.clear()
            for (session in sessions) database.load(session.id)?.let { transcripts[session.id] = it }
        }
        entries.value = sessions
        return sessions
    }

    @JvmStatic
    fun transcript(sessionId: String): String = synchronized(transcripts) { transcripts[sessionId] ?: "" }

    /** The session note with this id as a session (its text as the transcript, unless one is kept), or null. */
    suspend fun note(sessionId: String): TranscriptEntry? {
        val context = appContext ?: return null
        val id = sessionId.toLongOrNull() ?: return null
        val note = MobileDb.Companion.getInstance(context).sessionNoteDao().findById(id) ?: return null
        synchronized(transcripts) {
            transcripts.putIfAbsent(sessionId, note.transcript)
            clients[sessionId] = note.clientId
        }
        return TranscriptEntry(sessionId, note.createdAtUtcMs, 0, note.title, "", "", "", "", "soap_dap_de",
            emptyList<Any>(), false, emptyList<Any>())
    }

    /** The client of the opened session note; null for a session that is no note. */
    @JvmStatic
    fun clientOf(sessionId: String): Long? = synchronized(transcripts) { clients[sessionId] }

    @JvmStatic
    fun moved(sessionId: String, clientId: Long) = synchronized(transcripts) { clients[sessionId] = clientId }
}

/**
 * The stored session with the given id (null while there is none), following the store; equal for the
 * same id, so the screen's collectAsState keeps collecting it from one composition to the next.
 */
data class EntryLookupFlow(
    private val entries: Flow<List<TranscriptEntry>>,
    private val sessionId: String,
    private val kind: Int,
) : Flow<TranscriptEntry?> {
    override suspend fun collect(collector: FlowCollector<TranscriptEntry?>) {
        entries.collect { list ->
            val note = HistoryStore.note(sessionId)
            collector.emit(list.firstOrNull { it.id == sessionId } ?: note)
        }
    }
}

/** Shows a session's texts in the screen's states (in the order the file header gives). */
internal fun showSession(
    session: TranscriptEntry, transcript: MutableValue, soap: MutableValue, dap: MutableValue, summary: MutableValue,
    report: MutableValue, noteTypeKey: MutableValue, missing: MutableValue,
) {
    val source = HistoryStore.transcript(session.id)
    transcript.value = source
    soap.value = session.soap
    dap.value = session.dap
    summary.value = session.summary
    report.value = if (session.report.isBlank() && session.soap.isBlank() && session.dap.isBlank()) source else session.report
    noteTypeKey.value = session.templateId
    missing.value = session.missing
}

/** Loads the opened session into the screen's states when it (or its record) changes. */
class SessionLoadEffect(
    private val sessionState: MutableValue, private val transcript: MutableValue, private val soap: MutableValue,
    private val dap: MutableValue, private val summary: MutableValue, private val report: MutableValue,
    private val noteTypeKey: MutableValue, private val missing: MutableValue, private val isGenerating: MutableValue,
    completion: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val session = sessionState.value as TranscriptEntry? ?: return kotlin.Unit
        if (isGenerating.value != true) showSession(session, transcript, soap, dap, summary, report, noteTypeKey, missing)
        return kotlin.Unit
    }
}

/** Writing a session's notes: the generation itself, and a restored earlier version. */
object SessionNotes {
    /** True when the session holds generated notes. */
    @JvmStatic
    fun hasNotes(e: TranscriptEntry): Boolean =
        e.report.isNotBlank() || e.soap.isNotBlank() || e.dap.isNotBlank() || e.summary.isNotBlank()

    @JvmStatic
    fun versionOf(e: TranscriptEntry): HistoryEntry =
        HistoryEntry(System.currentTimeMillis(), e.templateId, "", e.title, e.summary, e.soap, e.dap, e.report, e.missing)

    /** Writes notes of the given kind from the text; the notes they replace go into the history. */
    @JvmStatic
    fun generate(context: Context, sessionId: String, kind: RequestConfig, text: String): TranscriptEntry {
        val notes = BackupRestorer.KIND_2.buildNotes(context, text, kind.id, null, null, emptyList(), null)
        return save(context, sessionId) { current, history ->
            TranscriptEntry(current.id, current.createdAtMs, current.durationMin, current.title, notes.soap ?: "",
                notes.dap ?: "", notes.summary, notes.report ?: "", notes.templateId, notes.missing ?: emptyList<Any>(),
                current.isFinal, history)
        }
    }

    internal fun save(
        context: Context, sessionId: String, next: (TranscriptEntry, ArrayList<Any?>) -> TranscriptEntry,
    ): TranscriptEntry {
        val store = SessionStore2(context)
        val saved = synchronized(SessionStore2.LOCK) {
            val current = store.sessions.filterIsInstance<TranscriptEntry>().firstOrNull { it.id == sessionId }
                ?: runBlocking { HistoryStore.note(sessionId) }!!
            val history = ArrayList<Any?>(current.history)
            if (hasNotes(current)) history.add(versionOf(current))
            next(current, history).also { store.saveSession(it) }
        }
        HistoryStore.refresh(context)
        return saved
    }
}

/** Runs a generation off the main thread and shows its result, or its error, in the screen's states. */
internal fun launchGeneration(
    scope: UiScope, context: Context, sessionId: String, kind: RequestConfig, text: String,
    isGenerating: MutableValue, errorMessage: MutableValue, transcript: MutableValue, soap: MutableValue,
    dap: MutableValue, summary: MutableValue, report: MutableValue, noteTypeKey: MutableValue, missing: MutableValue,
) {
    if (text.isBlank()) {
        errorMessage.value = context.getString(R.string.session_generate_no_transcript)
        return
    }
    isGenerating.value = true
    scope.launch {
        try {
            val session = withContext(Dispatchers.IO) { SessionNotes.generate(context, sessionId, kind, text) }
            showSession(session, transcript, soap, dap, summary, report, noteTypeKey, missing)
        } catch (e: Exception) {
            errorMessage.value = e.message ?: e.toString()
        } finally {
            isGenerating.value = false
        }
    }
}

/** The generate dialog's confirm: notes of the chosen type from the session's transcript. */
class GenerateConfirmHandler(
    private val context: Context, private val scope: UiScope, private val showDialog: MutableValue,
    private val isGenerating: MutableValue, private val errorMessage: MutableValue, private val infoMessage: MutableValue,
    private val session: TranscriptEntry, private val transcript: MutableValue, private val soap: MutableValue,
    private val dap: MutableValue, private val summary: MutableValue, private val report: MutableValue,
    private val noteTypeKey: MutableValue, private val missing: MutableValue,
) : Function2<Any?, Any?, Any?> {
    /** kind is the chosen RequestConfig; prompt, when not blank, is the text to write the notes from. */
    override fun invoke(kind: Any?, prompt: Any?): Any? {
        showDialog.value = false
        val text = (prompt as String?)?.takeUnless { it.isBlank() } ?: transcript.value as String
        launchGeneration(scope, context, session.id, kind as RequestConfig, text, isGenerating, errorMessage,
            transcript, soap, dap, summary, report, noteTypeKey, missing)
        return kotlin.Unit
    }
}

/** The note type dialog's confirm: the notes written again as the chosen type (from the given text, if any). */
class NoteTypeSelectedHandler(
    private val scope: UiScope, private val showDialog: MutableValue, private val context: Context,
    private val sessionId: String, private val isRecording: MutableValue, private val transcript: MutableValue,
    private val infoMessage: MutableValue, private val errorMessage: MutableValue, private val noteTypeKey: MutableValue,
    private val summary: MutableValue, private val soap: MutableValue, private val dap: MutableValue,
    private val report: MutableValue, private val missing: MutableValue, private val isGenerating: MutableValue,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(type: Any?, text: Any?): Any? {
        showDialog.value = false
        val kind = type as RequestConfig
        noteTypeKey.value = kind.id
        val source = (text as String?)?.takeUnless { it.isBlank() } ?: transcript.value as String
        launchGeneration(scope, context, sessionId, kind, source, isGenerating, errorMessage, transcript, soap, dap,
            summary, report, noteTypeKey, missing)
        return kotlin.Unit
    }
}

/**
 * The history card's confirm: the first commit's DraftActionFunction kind 1, restoring the chosen
 * version (with the session's transcript) into the screen's states and the store.
 */
fun HistoryResumeHandler(
    entry: HistoryEntry, sessionId: String, context: Context, transcript: MutableValue, summary: MutableValue,
    soap: MutableValue, dap: MutableValue, report: MutableValue, missing: MutableValue, noteTypeKey: MutableValue,
    isGenerating: MutableValue, selectedEntry: MutableValue, message: MutableValue,
): Function0<*> = DraftActionFunction(Revision(entry, transcript.value as String), sessionId, context, transcript, summary,
    soap, dap, report, missing, noteTypeKey, isGenerating, selectedEntry, message)

/**
 * An earlier version as DraftActionFunction kind 1 restores it: the screen's five texts in the order
 * it hands them on (transcript, summary, SOAP, DAP, report), the missing items and the note type.
 */
class Revision(
    @JvmField val firstText: String, @JvmField val secondText: String, @JvmField val thirdText: String,
    @JvmField val fourthText: String, @JvmField val fifthText: String, @JvmField val entries: List<*>,
    @JvmField val label: String,
) {
    constructor(version: HistoryEntry, transcript: String) :
        this(transcript, version.summary, version.soap, version.dap, version.report, version.missing, version.templateId)
}

/** The restored notes' store: one writer thread over the session list. */
object DraftStore {
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Saves restored notes as the session's current notes, not final: the notes they replace go into
     * the history, and the version they were leaves it. The transcript stays where it is kept.
     */
    @JvmStatic
    fun saveDraft(
        sessionId: String, transcript: String, summary: String, soap: String, dap: String, report: String,
        label: String, missing: List<*>, isFinal: Boolean,
    ) {
        executor.submit {
            SessionNotes.save(HistoryStore.appContext!!, sessionId) { current, history ->
                history.remove(history.firstOrNull {
                    (it as HistoryEntry).templateId == label && it.summary == summary && it.soap == soap &&
                        it.dap == dap && it.report == report
                })
                TranscriptEntry(current.id, current.createdAtMs, current.durationMin, current.title, soap, dap, summary,
                    report, label, missing, isFinal, history)
            }
        }.get()
    }
}

/** Closes what a state opened: kind 5 opens a menu (true); the others set false, or null for a message or entry. */
class StateResetLambda(private val state: MutableValue, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        state.value = if (kind == 5) true else if (state.value is Boolean) false else null
        return kotlin.Unit
    }
}

/** A message dialog's parts: kinds 27 and 28 show the message; 26 and 29 are an OK button that clears it. */
class StateTextLambda(private val state: MutableValue, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if (kind == 26 || kind == 29) {
            c.emitButton({ state.value = null }, true) { c.emitText(c.context.getString(R.string.common_ok)) }
        } else {
            c.emitText(state.value as String? ?: "")
        }
        return kotlin.Unit
    }
}

/** The detail dialog's body: the message as bulleted notes. */
class StateBodyLambda(private val state: MutableValue, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        NoteUtils.BulletedNotes(state.value as String? ?: "", composer as UiComposer, 0)
        return kotlin.Unit
    }
}

/** A dialog's text button running action: 10 restores a version, 11 closes, 12 and 13 cancel. */
class IndexedButtonLambda(private val kind: Int, private val action: Function0<*>) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val label = when (kind) {
            10 -> R.string.session_history_restore
            11 -> R.string.common_close
            else -> R.string.common_cancel
        }
        c.emitButton(action, true) { c.emitText(c.context.getString(label)) }
        return kotlin.Unit
    }
}

/** A composable showing one string resource (the screen's dialog titles and labels). */
class NoteLabel(private val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        c.emitText(c.context.getString(id))
        return kotlin.Unit
    }
}

/** The session screen's dialog titles. */
object SharedComposables {
    @JvmStatic fun background(modifier: UiModifier, color: Long, shape: Any?): UiModifier = modifier

    @JvmField val errorDialogTitle = NoteLabel(R.string.session_error_title)
    @JvmField val infoDialogTitle = NoteLabel(R.string.session_info_title)
    @JvmField val detailDialogTitle = NoteLabel(R.string.session_detail_dialog_title)
    @JvmField val noteTypeDialogTitle = NoteLabel(R.string.session_note_type_title)
    @JvmField val generateDialogTitle = NoteLabel(R.string.session_generate_title)
    @JvmField val historyDialogTitle = NoteLabel(R.string.session_history_title)
}

/**
 * Three captures: kind 7 is the note type dialog's confirm (onSelect with the chosen type and text),
 * 8 and 6 restart the note type dialog and the history card.
 */
class TripleCaptureLambda(
    private val first: Any?, private val second: Any?, private val third: Any?, private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(first, second, third, 0, kind)

    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        val c = composer as UiComposer
        when (kind) {
            7 -> c.emitButton({
                (first as Function2<Any?, Any?, Any?>).invoke((second as MutableValue).value, (third as MutableValue).value)
            }, true) { c.emitText(c.context.getString(R.string.session_generate_confirm)) }
            8 -> NoteUtils.NoteTypeDialog(first as RequestConfig, second as Function0<*>, third as Function2<*, *, *>, c, changed or 1)
            else -> NoteUtils.HistoryEntryCard(first as HistoryEntry, second as Function0<*>, third as Function0<*>, c, changed or 1)
        }
        return kotlin.Unit
    }
}

/** The note type dialog's body: the type picker and the text to write the notes from. */
class PairCaptureLambda(
    private val selectedType: MutableValue, private val text: MutableValue, private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as UiComposer
        c.emitText(c.context.getString(R.string.regenerate_format))
        NoteUtils.NoteTypeSelector(selectedType.value as RequestConfig, { type: Any? -> selectedType.value = type }, c, 0)
        c.emitTextField(text.value as String, { value: Any? -> text.value = value }) {
            c.emitText(c.context.getString(R.string.regenerate_transcript_hint))
        }
        return kotlin.Unit
    }
}

/** The history card's body: the version's header and its notes. */
class SingleCaptureLambda(private val entry: HistoryEntry, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as UiComposer
        c.emitText(NoteUtils.FormatEntryHeader(entry))
        NoteUtils.BulletedNotes(SummaryFormatter.buildSummary(entry.report, entry.summary, entry.soap, entry.dap), c, 0)
        return kotlin.Unit
    }
}

/** The generate dialog's confirm: the chosen note type, and the custom text when that is on. */
class GenerateDialogConfirm(
    private val onConfirm: Function2<*, *, *>, private val isGenerating: Boolean, private val selectedOption: MutableValue,
    private val includeSummary: MutableValue, private val useCustomPrompt: MutableValue, private val includeSoap: MutableValue,
    private val customPrompt: MutableValue, private val includeDap: MutableValue,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val kind = RequestConfig.entries[selectedOption.value as Int]
        val prompt = if (useCustomPrompt.value == true) customPrompt.value as String else null
        c.emitButton({ (onConfirm as Function2<Any?, Any?, Any?>).invoke(kind, prompt) }, !isGenerating) {
            c.emitText(c.context.getString(R.string.session_generate_confirm))
        }
        return kotlin.Unit
    }
}

/** The generate dialog's body: one button per note type (the chosen one marked) and the custom text. */
class GenerateDialogBody(
    private val isGenerating: Boolean, private val selectedOption: MutableValue, private val includeSummary: MutableValue,
    private val includeSoap: MutableValue, private val includeDap: MutableValue, private val useCustomPrompt: MutableValue,
    private val customPrompt: MutableValue, private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if (isGenerating) c.emitText(c.context.getString(R.string.session_generating))
        RequestConfig.entries.forEachIndexed { index, type ->
            val mark = if (selectedOption.value == index) "\u2713 " else ""
            c.emitButton({ selectedOption.value = index }, !isGenerating) { c.emitText(mark + type.id) }
        }
        val box = android.widget.CheckBox(c.context)
        box.text = c.context.getString(R.string.session_generate_custom)
        box.isChecked = useCustomPrompt.value == true
        box.setOnCheckedChangeListener { _, checked -> useCustomPrompt.value = checked }
        c.emit(box)
        if (useCustomPrompt.value == true) {
            c.emitTextField(customPrompt.value as String, { value: Any? -> customPrompt.value = value }, null)
        }
        return kotlin.Unit
    }
}

/** The session screen's top bar: back, the title, and the edit action (the editing flag NoteUtils names showHistory). */
class MultiCaptureLambda(
    private val onBack: Function0<*>, private val transcript: MutableValue, private val isRecording: MutableValue,
    private val showGenerateDialog: MutableValue, private val showMenu: MutableValue, private val showHistory: MutableValue,
    private val showNoteTypeDialog: MutableValue, private val sessionId: String,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        c.emitLayout(true) {
            c.emitButton(onBack, true) { c.emitText(c.context.getString(R.string.common_back)) }
            c.emitText(c.context.getString(R.string.session_detail_title))
        }
        c.emitButton({ showHistory.value = showHistory.value != true }, true) {
            c.emitText(c.context.getString(R.string.session_edit))
        }
        HistoryStore.clientOf(sessionId)?.let { noteActions(c, sessionId, it, onBack) }
        return kotlin.Unit
    }
}

/**
 * An opened session note's actions: Move opens the client picker (NoteUtils.ClientPicker) under
 * "Move to client", and the picked client becomes the note's; Delete note asks first (the note
 * delete dialog), then deletes the note and returns to the pages.
 */
internal fun noteActions(c: Composer, sessionId: String, clientId: Long, onBack: Function0<*>) {
    c.startGroup("noteActions")
    val states = Array(2) {
        var state = c.rememberedValue()
        if (state == ComposerHelpers.a) {
            state = StateFactory.mutableStateOf(if (it == 0) 0 else emptyList<Client>())
            c.updateRememberedValue(state)
        }
        state as MutableValue
    }
    val (dialog, clients) = states
    val db = MobileDb.Companion.getInstance(c.context)
    val noteId = sessionId.toLong()
    val scope = CoroutineScope(Dispatchers.Main)
    c.emitButton({
        scope.launch {
            clients.value = db.clientDao().observeClientSummaries().first()
            dialog.value = 1
        }
    }, true) { ComposeActionLambda(17).invoke(c, 0) }
    c.emitButton({ dialog.value = 2 }, true) { ComposeActionLambda(7).invoke(c, 0) }
    val close = Action0 {
        dialog.value = 0
        kotlin.Unit
    }
    if (dialog.value == 1) {
        ComposeActionLambda(24).invoke(c, 0)
        NoteUtils.ClientPicker(clients.value as List<*>, clientId, true, Consumer2 { picked ->
            scope.launch {
                db.sessionNoteDao().moveToClient(noteId, picked as Long)
                HistoryStore.moved(sessionId, picked)
                dialog.value = 0
            }
            kotlin.Unit
        }, close, c as UiComposer, 0)
        c.emitButton(close, true) { ComposableLambdaContent(11).invoke(mv3.INSTANCE, c, 0) }
    } else if (dialog.value == 2) {
        ComposeActionLambda(7).invoke(c, 0)
        ComposeActionLambda(8).invoke(c, 0)
        c.emitButton({
            scope.launch {
                db.sessionNoteDao().deleteById(noteId)
                dialog.value = 0
                onBack.invoke()
            }
        }, true) { ComposableLambdaContent(9).invoke(mv3.INSTANCE, c, 0) }
        c.emitButton(close, true) { ComposableLambdaContent(10).invoke(mv3.INSTANCE, c, 0) }
    }
    c.endGroup(false)
}

/**
 * The session screen's bottom bar: the settings, and the export. Export opens its options: text or
 * PDF, which kinds of personal data to redact, and further terms to redact; its confirm hands them to
 * SessionExportHandler, and the written file's name is shown.
 */
class BottomBarContent(
    private val onOpenSettings: Function0<*>, private val sessionId: String, private val context: Context,
    private val transcript: MutableValue, private val summary: MutableValue, private val soap: MutableValue,
    private val dap: MutableValue, private val report: MutableValue, private val missing: MutableValue,
    private val noteTypeKey: MutableValue, private val isGenerating: MutableValue, private val errorMessage: MutableValue,
    private val showHistory: MutableValue,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val states = Array(8) { index ->
            var state = c.rememberedValue()
            if (state == ComposerHelpers.a) {
                state = StateFactory.mutableStateOf(if (index == 0) false else if (index == 1) 0 else if (index < 6) false else "")
                c.updateRememberedValue(state)
            }
            state as MutableValue
        }
        val (open, format, emails, phones, numbers, dates, terms, exported) = states
        c.emitButton(onOpenSettings, true) { c.emitText(c.context.getString(R.string.session_settings)) }
        c.emitButton({ open.value = open.value != true }, isGenerating.value != true) {
            c.emitText(c.context.getString(R.string.session_export))
        }
        if (open.value == true) {
            c.emitButton({ format.value = if (format.value == 0) 1 else 0 }, true) {
                c.emitText(c.context.getString(if (format.value == 0) R.string.session_export_text else R.string.session_export_pdf))
            }
            val labels = intArrayOf(R.string.session_redact_emails, R.string.session_redact_phones,
                R.string.session_redact_numbers, R.string.session_redact_dates)
            for ((index, flag) in listOf(emails, phones, numbers, dates).withIndex()) {
                val box = android.widget.CheckBox(c.context)
                box.text = c.context.getString(labels[index])
                box.isChecked = flag.value == true
                box.setOnCheckedChangeListener { _, checked -> flag.value = checked }
                c.emit(box)
            }
            c.emitTextField(terms.value as String, { value: Any? -> terms.value = value }) {
                c.emitText(c.context.getString(R.string.session_redact_terms))
            }
            val handler = SessionExportHandler(context, sessionId, summary, soap, dap, report, noteTypeKey, missing,
                open, exported, errorMessage)
            // The export dialog's confirm (CaseDispatchAction case 6) builds the options from these states.
            c.emitButton(CaseDispatchAction(handler, format, emails, dates, phones, terms, numbers), true) {
                c.emitText(c.context.getString(R.string.session_export_confirm))
            }
        }
        if ((exported.value as String).isNotEmpty()) {
            c.emitText(c.context.getString(R.string.session_exported, exported.value))
        }
        return kotlin.Unit
    }
}

private operator fun <T> Array<T>.component6(): T = this[5]
private operator fun <T> Array<T>.component7(): T = this[6]
private operator fun <T> Array<T>.component8(): T = this[7]

/**
 * Writes the opened session as a file (ReportExporter): the stored session with the texts the screen
 * shows, redacted as the options say; the file's name goes to exported, an error to errorMessage.
 */
class SessionExportHandler(
    private val context: Context, private val sessionId: String, private val summary: MutableValue,
    private val soap: MutableValue, private val dap: MutableValue, private val report: MutableValue,
    private val noteTypeKey: MutableValue, private val missing: MutableValue, private val open: MutableValue,
    private val exported: MutableValue, private val errorMessage: MutableValue,
) : on1 {
    override fun invoke(format: Any?, options: Any?): Any? {
        open.value = false
        try {
            val session = HistoryStore.entries.value.firstOrNull { it.id == sessionId }
                ?: runBlocking { HistoryStore.note(sessionId) }!!
            val uri = ReportExporter(context, session, format as ExportFormat, options as ExportOptions,
                StateFactory.mutableStateOf(session.title), StateFactory.mutableStateOf(summary.value),
                StateFactory.mutableStateOf(soap.value), StateFactory.mutableStateOf(dap.value),
                StateFactory.mutableStateOf(if (SessionNotes.hasNotes(session)) report.value else session.report),
                StateFactory.mutableStateOf(noteTypeKey.value), StateFactory.mutableStateOf(missing.value),
                StateFactory.mutableStateOf(session.isFinal), null).invoke(unnamed.CoroutineScope { null }, null)
            exported.value = (uri as android.net.Uri).lastPathSegment
        } catch (e: Exception) {
            errorMessage.value = e.message ?: e.toString()
        }
        return kotlin.Unit
    }
}

/** The summary card's content: the notes, and an action that opens their text (onAction) in the detail dialog. */
class SummaryCardContent(
    private val text: String, private val onAction: Function1<*, *>, private val context: Context,
    private val type: RequestConfig, private val report: String, private val summary: String, private val soap: String,
    private val dap: String,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as UiComposer
        NoteUtils.BulletedNotes(text, c, 0)
        c.emitButton({ (onAction as Function1<Any?, Any?>).invoke(text) }, true) {
            c.emitText(c.context.getString(R.string.session_open_text))
        }
        return kotlin.Unit
    }
}

/** The note type button's label. */
class NoteTypeLabel(private val type: RequestConfig, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as Composer).emitText(type.id)
        return kotlin.Unit
    }
}

/** The note type menu: one item per type; a choice reports the type and closes the menu. */
class NoteTypeMenuItems(
    private val kind: Int, private val onSelect: Function1<*, *>, private val expanded: MutableValue,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        for (type in RequestConfig.entries) {
            c.emitButton({
                (onSelect as Function1<Any?, Any?>).invoke(type)
                expanded.value = false
            }, true) { c.emitText(type.id) }
        }
        return kotlin.Unit
    }
}

/** The client picker's dropdown: the chosen client's name, and while open the clients to choose from. */
class ClientPickerContent(
    private val label: String, private val enabled: Boolean, private val expanded: MutableValue,
    private val clients: List<*>, private val onAction: Function0<*>, private val onSelect: Function1<*, *>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        c.emitButton({ expanded.value = expanded.value != true }, enabled) { c.emitText(label) }
        if (expanded.value == true) {
            for (client in clients) {
                c.emitButton({
                    expanded.value = false
                    (onSelect as Function1<Any?, Any?>).invoke((client as Client).id)
                }, true) { c.emitText((client as Client).name) }
            }
        }
        return kotlin.Unit
    }
}

/** The client picker's expanded flag follows the dropdown while the picker is enabled. */
class ExpandedToggle(private val expanded: MutableValue, private val enabled: Boolean) : Function1<Any?, Any?> {
    override fun invoke(open: Any?): Any? {
        expanded.value = enabled && open == true
        return kotlin.Unit
    }
}

/** The pulsing dot's graphics layer: drawing is inert. */
class StateLayerLambda(private val alpha: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(layer: Any?): Any? = kotlin.Unit
}

// The restart blocks of the screen's composables: each composes its composable again with the same arguments.

class SessionScreenRestart(
    private val sessionId: String, private val onBack: Function0<*>, private val onOpenSettings: Function0<*>,
    private val changed: Int, private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        NoteUtils.SessionScreen(sessionId, onBack, onOpenSettings, composer as UiComposer, changed or 1)
        return kotlin.Unit
    }
}

class PulsingDotRestart(private val modifier: UiModifier, private val size: Float, private val changed: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        NoteUtils.PulsingDot(modifier, size, composer as UiComposer, changed or 1)
        return kotlin.Unit
    }
}


class GenerateDialogRestart(
    private val isGenerating: Boolean, private val onDismiss: Function0<*>, private val onConfirm: Function2<*, *, *>,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        NoteUtils.GenerateDialog(isGenerating, onDismiss, onConfirm, composer as UiComposer, changed or 1)
        return kotlin.Unit
    }
}

class SummaryPanelRestart(
    private val type: RequestConfig, private val report: String, private val summary: String, private val soap: String,
    private val dap: String, private val onAction: Function1<*, *>, private val changed: Int, private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        NoteUtils.NoteSummaryPanel(type, report, summary, soap, dap, onAction, composer as UiComposer, changed or 1)
        return kotlin.Unit
    }
}

class BulletedNotesRestart(private val text: String, private val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        NoteUtils.BulletedNotes(text, composer as UiComposer, changed or 1)
        return kotlin.Unit
    }
}

class NoteTypeSelectorRestart(
    private val type: RequestConfig, private val onSelect: Function1<*, *>, private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        NoteUtils.NoteTypeSelector(type, onSelect, composer as UiComposer, changed or 1)
        return kotlin.Unit
    }
}
