/*
 * Collects the session screen's helpers: typed reads and writes on the small state holders, timer
 * start and stop, recording finish and save, stopping the watch stream, OCR text cleaning and
 * document import, and two UI functions that take a composer parameter. Text flows from raw OCR
 * input through cleanOcrText into importDocument or addScannedDocument, then through createSession
 * or saveTextSession to mj2.S. SessionScreen creates every holder once, derives the recording
 * mode, colours, countdown and dialogs from them, and passes the same holders to the other
 * methods. Order matters in two places: runWithConfirmation stores an action that runPendingAction
 * later takes and clears, and finishRecording resets the transcript and start time before it
 * saves.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import com.ixvenix.psyclock.R
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.max

/**
 * Keeps no mutable state of its own apart from the colour constants. Every method works only on
 * the holders, context and dependencies passed by the caller.
 */
object SessionUiUtils {
    /**
     * The read accessors below all use unchecked casts. A holder that contains null, or a value of
     * another type, makes the cast throw instead of returning a default. Several of them have the
     * same body and differ only in which holder the caller passes.
     */
    fun isClientRemoveDialogShown(state: ju2): Boolean = state.getValue() as Boolean

    fun isInfoDialogShown(state: ju2): Boolean = state.getValue() as Boolean

    fun isSessionDialogShown(state: ju2): Boolean = state.getValue() as Boolean

    fun isPromptFlagSet(state: ju2): Boolean = state.getValue() as Boolean

    /**
     * getWarningAlertAt and getFinishAlertAt both return state.g() unchanged. SessionScreen uses
     * the results only as effect keys, so any change to either timestamp restarts the alert
     * effect.
     */
    fun getWarningAlertAt(state: z93): Long = state.g()

    fun getFinishAlertAt(state: z93): Long = state.g()

    fun isPromptDialogShown(state: ju2): Boolean = state.getValue() as Boolean

    fun isImportDialogShown(state: ju2): Boolean = state.getValue() as Boolean

    /**
     * Writes the flag as given. Passing true here, as importDocument does, is what makes the
     * consent dialog appear, since SessionScreen reads these flags to decide which dialogs to
     * compose.
     */
    fun setConsentDialogShown(state: ju2, shown: Boolean) {
        state.setValue(shown)
    }

    /**
     * Going through Number accepts any boxed numeric type. For example, a stored Long 3 becomes
     * the Int 3, and values outside the Int range are truncated by toInt.
     */
    fun getPendingJobCount(state: ju2): Int = (state.getValue() as Number).toInt()

    fun getTimerState(state: ju2): TimerState = state.getValue() as TimerState

    /**
     * Read through Number like getPendingJobCount. Callers clamp the result themselves: startTimer
     * limits it to 1..600, and saveTextSession raises it to at least 1.
     */
    fun getDurationMinutes(state: bf4): Int = (state.getValue() as Number).toInt()

    fun isClientEditDialogShown(state: ju2): Boolean = state.getValue() as Boolean

    fun getWatchState(state: ju2): WatchState = state.getValue() as WatchState

    /**
     * Same body as setConsentDialogShown. The name only tells the reader that the holder is
     * expected to hold a Boolean.
     */
    fun setBooleanState(state: ju2, value: Boolean) {
        state.setValue(value)
    }

    fun isStreamRequested(state: bf4): Boolean = state.getValue() as Boolean

    /**
     * Returns epoch milliseconds. SessionScreen compares this against its clock, and
     * stopWatchStreaming sets it to now + 8000 ms.
     */
    fun getBlockedUntil(state: ju2): Long = (state.getValue() as Number).toLong()

    fun isPhoneRecording(state: ju2): Boolean = state.getValue() as Boolean

    /**
     * Unlike the ju2 readers, this uses state.g() directly, so no cast can fail here.
     */
    fun getSessionMinutes(state: y93): Int = state.g()

    // Rahmen- und Akzentfarbe bei Aufnahme auf dem Telefon
    @JvmField
    val PHONE_ACCENT_COLOR: Long = ec.d(4292030255L)

    // Rahmenfarbe bei Aufnahme über die Uhr
    @JvmField
    val WATCH_BORDER_COLOR: Long = ec.d(4294948685L)

    // Hintergrundfarbe bei Aufnahme über die Uhr
    @JvmField
    val WATCH_CONTAINER_COLOR: Long = ec.d(4294959282L)

    // Inhalts- und Akzentfarbe bei Aufnahme über die Uhr
    @JvmField
    val WATCH_CONTENT_COLOR: Long = ec.d(4286204672L)

    // Fragt vor der Aktion nach, solange die Bestätigung aktiv ist und nicht ausgesetzt wurde
    fun runWithConfirmation(
        confirmEnabled: bf4,
        skipUntil: ju2,
        pendingAction: ju2,
        confirmDialogShown: ju2,
        action: ym1,
    ) {
        // There are three outcomes. If confirmation is off, the action runs at once. If skipUntil
        // lies in the future, it also runs at once. Otherwise it is parked and the dialog is
        // shown.
        if (!(confirmEnabled.getValue() as Boolean)) {
            action.invoke()
            return
        }
        val now = System.currentTimeMillis()
        // skipUntil holds epoch milliseconds. With skipUntil = 1000 and now = 999 the action runs
        // without asking. A stored 0 lies in the past for any real clock, so it never skips the
        // dialog.
        if (now < (skipUntil.getValue() as Number).toLong()) {
            action.invoke()
            return
        }
        // The action is stored before the dialog flag is set, so whatever reacts to the flag
        // already finds it. runPendingAction later reads this holder, clears it and runs the
        // action.
        pendingAction.setValue(action)
        confirmDialogShown.setValue(true)
    }

    suspend fun saveTextSession(
        durationState: bf4,
        context: Context,
        deps: AppDependencies,
        text: String,
        clientId: Long,
        sourceLabel: String,
    ) {
        // Input that is empty or only whitespace returns silently. Nothing is saved and no message
        // is shown.
        val trimmed = text.trim()
        if (trimmed.isBlank()) {
            return
        }
        // The duration is raised to at least one minute, so a stored 0 or -5 both produce the
        // label for 1.
        val label = SessionLabels.forMinutes(getDurationMinutes(durationState).coerceAtLeast(1))
        // The trimmed text is handed on, not the original. Together with the label, source label,
        // client and dependencies, it goes to lf0, and lf0 is passed to mj2.S with qx0.c.
        mj2.S(qx0.c, lf0(context, label, trimmed, sourceLabel, deps, clientId, null))
    }

    suspend fun createSession(
        context: Context,
        deps: AppDependencies,
        text: String,
        clientId: Long,
        sessionMinutes: Int,
        startedAt: Long,
        endedAt: Long,
    ) {
        // Same blank-input rule as saveTextSession. Nothing is created and nothing is reported.
        val trimmed = text.trim()
        if (trimmed.isBlank()) {
            return
        }
        // Ohne gültigen Startzeitpunkt gilt das Ende als Start
        val start = startedAt.takeIf { it > 0L } ?: endedAt
        // The title is built from the corrected start. For example, startedAt = 0 and endedAt =
        // 5000 give start = 5000, so the title spans no time at all.
        val title = SessionTitles.format(context, start, endedAt)
        // The stage text is set before the label is built and the work is handed on. It is
        // therefore already visible even if a later step throws.
        deps.setStage(context.getString(R.string.session_notification_stage_creating))
        // sessionMinutes is clamped here, so callers such as importDocument may pass an unclamped
        // duration.
        val label = SessionLabels.forMinutes(sessionMinutes.coerceAtLeast(1))
        // endedAt travels separately from the title, together with the label, trimmed text and
        // client, into s04, which is then passed to mj2.S with qx0.c.
        mj2.S(qx0.c, s04(deps, context, label, trimmed, title, clientId, endedAt, null))
    }

    fun startSession(
        client: Client?,
        scope: bt0,
        snackbar: ResultWriter,
        context: Context,
        deps: AppDependencies,
        recordingActive: ju2,
        recordingJob: ju2,
        audioPath: ju2,
        transcript: ju2,
        statusMessage: ju2,
        languageState: ju2,
        autoTranscribeState: ju2,
        levelState: ju2,
        deleteAudio: bf4,
        sessionMinutes: y93,
        startedAt: z93,
        errorState: ju2,
        resultState: ju2,
    ) {
        // A missing client, or a client whose id is null, ends here. The e74 item built with
        // selector 8 goes to mj2.y on the caller's scope, and no recording work is created.
        val clientId = client?.id
        if (clientId == null) {
            mj2.y(scope, null, null, NotificationSender(snackbar, context, null, 8), 3)
            return
        }
        // This method itself changes none of the holders. All of them, plus the client and scope,
        // are forwarded to o74, which is passed to mj2.y on the caller's scope.
        mj2.y(
            scope, null, null,
            o74(
                deps, clientId, snackbar, context, scope, recordingActive, recordingJob, audioPath, client,
                transcript, statusMessage, languageState, autoTranscribeState, levelState, deleteAudio,
                sessionMinutes, startedAt, errorState, resultState, null,
            ),
            3,
        )
    }

    fun startTimer(context: Context, notifyWatch: Boolean, durationState: bf4) {
        // Clamps to 1..600 minutes. For example, 0 becomes 1, 900 becomes 600, and 45 stays 45.
        val minutes = getDurationMinutes(durationState).coerceIn(1, 600)
        // Only the application context is passed on, so neither the timer nor the watch job keeps
        // a reference to the caller's context.
        val appContext = context.applicationContext
        TimerStore.startForMinutes(appContext, minutes)
        // The watch is told the clamped minutes, after the timer has started. The job runs on
        // AppCoroutines.scope rather than a screen scope, so it does not depend on the caller's
        // scope staying alive.
        if (notifyWatch) {
            mj2.y(AppCoroutines.scope, null, null, ud0(minutes, null, appContext), 3)
        }
    }

    suspend fun finishRecording(
        context: Context,
        client: Client?,
        snackbar: ResultWriter,
        recordingActive: ju2,
        recordingJob: ju2,
        deleteAudio: bf4,
        audioPath: ju2,
        transcript: ju2,
        startedAt: z93,
        sessionMinutes: y93,
        deps: AppDependencies,
        save: Boolean,
        discardAudio: Boolean,
        notifyEmpty: Boolean,
        confirmSaved: Boolean,
    ): Boolean {
        // Returns false only when no phone recording is active. Every later exit returns true,
        // except a save that throws.
        if (!isPhoneRecording(recordingActive)) {
            return false
        }
        // The flag is cleared first. The stored job is then joined, so the transcript read below
        // is taken only after that join returns.
        recordingActive.setValue(false)
        (recordingJob.getValue() as d32?)?.join()
        // Clearing the job holder means a second call finds no job to join. It has already
        // returned false at the recording check anyway.
        recordingJob.setValue(null)
        // The audio file is removed only when the caller asks to discard it and the deleteAudio
        // setting is on. The 3 is passed to RecordingFiles.discard as given.
        if (discardAudio && deleteAudio.getValue() as Boolean) {
            RecordingFiles.discard(3, context, audioPath.getValue() as String)
        }
        // The transcript and the start time are copied into locals before both holders are reset
        // on the next lines. Reversing that order would save an empty text with start 0.
        val text = (transcript.getValue() as String).trim()
        val clientId = client?.id
        val startedAtMillis = startedAt.g()
        transcript.setValue("")
        startedAt.h(0L)
        // With save = false the method stops after the reset. The transcript is thrown away, and
        // true is still returned because the recording did stop.
        if (!save) {
            return true
        }
        // A blank transcript is not saved. The snackbar message appears only when notifyEmpty is
        // set, and the method still returns true.
        if (text.isBlank()) {
            if (notifyEmpty) {
                ResultWriter.runForKey(snackbar, context.getString(R.string.no_transcript_available))
            }
            return true
        }
        // Without a client id nothing is saved. The text is already gone from the holder at this
        // point, so it is lost.
        if (clientId == null) {
            if (notifyEmpty) {
                ResultWriter.runForKey(snackbar, context.getString(R.string.session_client_required))
            }
            return true
        }
        // endedAt is taken when the save starts, not when recording stopped. The block yields true
        // on success. An exception inside createSession or the snackbar call is caught here.
        val result = runCatching {
            val endedAt = System.currentTimeMillis()
            createSession(context, deps, text, clientId, sessionMinutes.g(), startedAtMillis, endedAt)
            if (confirmSaved) {
                ResultWriter.runForKey(snackbar, context.getString(R.string.common_saved))
            }
            true
        }
        // On failure a long Toast is shown and getOrDefault returns false. On success it returns
        // the block's true.
        if (result.exceptionOrNull() != null) {
            Toast.makeText(context, context.getString(R.string.client_attachment_saved_error), Toast.LENGTH_LONG).show()
        }
        return result.getOrDefault(false)
    }

    fun stopWatchStreaming(context: Context, scope: bt0, watchState: ju2, forceStop: ju2, snackbar: ResultWriter) {
        // The stop work runs if the watch reports live or the caller forces it. Otherwise the e74
        // item with selector 10 goes to mj2.y and nothing else changes.
        if (!(watchState.getValue() as WatchState).isLive && !(forceStop.getValue() as Boolean)) {
            mj2.y(scope, null, null, NotificationSender(snackbar, context, null, 10), 3)
            return
        }
        // init runs before WatchBridge.transfers is read. Only transfers of kind LIVE_WATCH are
        // collected, in the bridge's iteration order.
        WatchBridge.init(context)
        val liveTransfers = LinkedHashMap<UUID, WatchTransfer>()
        for ((key, value) in WatchBridge.transfers) {
            if (value.kind == TransferKind.LIVE_WATCH) {
                liveTransfers[key] = value
            }
        }
        // The loop walks a separate copy. Changes to WatchBridge.transfers while the follow-up
        // jobs run therefore do not affect this iteration.
        val snapshot = liveTransfers.toMap()
        for ((key, value) in snapshot) {
            // Every live transfer is marked inactive, including those without a file path.
            value.active = false
            val path = value.filePath
            // Only transfers with a non-blank file path get a follow-up js0 job, which receives
            // the path, the UUID bytes and the UUID itself.
            if (path != null && !path.isBlank()) {
                // UUID als 16 Bytes (Big Endian)
                val buffer = ByteBuffer.allocate(16).order(ByteOrder.BIG_ENDIAN)
                // Most significant bits come first. For example, UUID
                // 00000000-0000-0001-0000-000000000002 becomes bytes 0..7 = 00 00 00 00 00 00 00
                // 01 and bytes 8..15 = 00 00 00 00 00 00 00 02.
                buffer.putLong(key.mostSignificantBits)
                buffer.putLong(key.leastSignificantBits)
                val bytes = buffer.array()
                // These jobs, like the eo job below, go to a scope made by ab5.e from qx0.c, not
                // to the caller's scope.
                mj2.y(ab5.e(qx0.c), null, null, AudioCoroutine(context, path, bytes, key, null, 2), 3)
            }
        }
        mj2.y(ab5.e(qx0.c), null, null, BackgroundActionCoroutine(10, null, context), 3)
        // For example, now = 100000 gives blockedUntil = 108000. SessionScreen hides its watch
        // indicators while its clock is below that value, so a late watch signal does not show
        // streaming again.
        val now = System.currentTimeMillis()
        WatchStreamStatus.mutableStreaming.k(null, false)
        WatchStreamStatus.mutableChangedAt.k(null, now)
        WatchStreamStatus.mutableBlockedUntil.k(null, now + 8000L)
        // The bridge state is reset to a fresh WatchState only when no live transfer was found.
        // Otherwise it is left as it is.
        if (snapshot.isEmpty()) {
            WatchBridge.state.k(null, WatchState())
        }
        // Any Throwable from sending the timer state is swallowed. The final e74 item with
        // selector 9 is then still scheduled.
        try {
            WatchSync.sendTimerState(context, TimerStore.stateFlow.value as TimerState, false)
        } catch (e: Throwable) {
        }
        mj2.y(scope, null, null, NotificationSender(snackbar, context, null, 9), 3)
    }

    suspend fun importDocument(
        client: Client?,
        context: Context,
        durationState: bf4,
        deps: AppDependencies,
        snackbar: ResultWriter,
        consentClientId: ju2,
        consentAccepted: ju2,
        consentDialogShown: ju2,
        scope: bt0,
        launcher: oj2,
        importResult: ju2,
        consentAction: ju2,
        rawText: String,
        sourceLabel: String,
        checkPermission: Boolean,
    ): Boolean {
        val clientId = client?.id
        // With no client id, a toast is shown and false is returned before any text is cleaned.
        if (clientId == null) {
            SecurePreferencesOpener.show(context, R.string.session_client_required, context, 1)
            return false
        }
        // Cleaning can reduce the input to nothing. For example, text made only of control
        // characters and symbol tokens becomes "" and is rejected below.
        val cleaned = cleanOcrText(rawText)
        if (cleaned.isBlank()) {
            SecurePreferencesOpener.show(context, R.string.ocr_document_empty, context, 1)
            return false
        }
        // With checkPermission the client's stored permission decides the path. Without it, the
        // text goes through saveTextSession with the source label, and the consent step is
        // skipped.
        val result = if (checkPermission) {
            runCatching {
                // Permission is looked up per client id. A failing lookup is caught by runCatching
                // and ends in the error toast.
                val granted = deps.syncDao.aiConsentDao.hasConsent(clientId)
                if (!granted) {
                    // Erst nach Zustimmung fortsetzen
                    consentClientId.setValue(clientId)
                    // Consent is reset to false before the dialog opens, so an earlier acceptance
                    // cannot carry over. qh0 holds everything needed to finish the import after
                    // consent.
                    consentAccepted.setValue(false)
                    setConsentDialogShown(consentDialogShown, true)
                    consentAction.setValue(
                        qh0(scope, clientId, context, sourceLabel, snackbar, cleaned, durationState, deps, launcher, importResult),
                    )
                    // runCatching is inline, so this return leaves importDocument itself with
                    // true. The caller sees success even though no session exists yet.
                    return true
                }
                // A document import has no recording span, so start and end are both now and the
                // title spans no time. The duration is passed unclamped, and createSession raises
                // it to at least 1.
                val now = System.currentTimeMillis()
                createSession(context, deps, cleaned, clientId, getDurationMinutes(durationState), now, now)
                // Success messages use selector 4 here and selector 3 on the other path. Both are
                // passed to mj2.S with kj2.a.
                mj2.S(kj2.a, NotificationSender(snackbar, context, null, 4))
                true
            }
        } else {
            runCatching {
                saveTextSession(durationState, context, deps, cleaned, clientId, sourceLabel)
                mj2.S(kj2.a, NotificationSender(snackbar, context, null, 3))
                true
            }
        }
        // Any exception, from either path, shows the long error toast and returns false.
        if (result.exceptionOrNull() != null) {
            Toast.makeText(context, context.getString(R.string.client_attachment_saved_error), Toast.LENGTH_LONG).show()
            return false
        }
        // Both blocks yield true on success, so this returns true. The default is used only when
        // the block failed, and that case has already returned above.
        return result.getOrDefault(false)
    }

    fun appendWord(
        builder: StringBuilder,
        word: String
    ) {
        // Blank words are skipped, so no double spaces appear. For example, an empty builder plus
        // "ab" gives "ab", then "cd" gives "ab cd", and a following " " changes nothing.
        if (word.isBlank()) {
            return
        }
        if (builder.isNotEmpty()) {
            builder.append(' ')
        }
        builder.append(word)
    }

    fun cleanOcrText(raw: String): String {
        // ---------- Encoding-/Sonderzeichen vereinheitlichen

        // NBSP -> normales Space

        val nbspFixed = raw.replace('\u00A0', ' ')

        // Steuerzeichen durch Leerzeichen ersetzen (außer \n und \t)

        val controlClean = Pattern
            .compile("[\\u0000-\\u0008\\u000B\\u000C\\u000E-\\u001F]")
            .matcher(nbspFixed)
            .replaceAll(" ")

        // ---------- Zeilenweise normalisieren (Whitespace bereinigen + Müll entfernen)

        val lines = controlClean.lines()

            .map { line ->

                // Whitespace zusammenfassen (Tabs -> Space etc.)

                val compressed = line.trim().replace(Regex("\\s+"), " ")

                // Tokens aus Unicode-"Müll"/Shapes entfernen

                val cleanedTokens = compressed

                    .split(' ')

                    .mapNotNull { tok ->

                        val t = tok.trim()

                        // Empty pieces from leading or repeated spaces are dropped. After the \s+
                        // compression above, they can only come from an empty line.
                        if (t.isBlank()) return@mapNotNull null

                        // Heuristik nur für Tokens ab 6 Zeichen:
                        // - reine Symbole/Kästchen -> raus
                        // - deutlich mehr Symbole als Buchstaben/Ziffern -> raus
                        if (t.length >= 6) {

                            // Letters and digits count in any script, so umlauts and similar
                            // letters are kept as letters.
                            val letterOrDigitCount = t.count { it.isLetterOrDigit() }

                            // Every character that is neither a letter, a digit nor whitespace
                            // counts as a symbol, including punctuation and hyphens.
                            val symbolCount = t.count { !it.isLetterOrDigit() && !it.isWhitespace() }

                            // The && groups before the ||. For example, "a#$%&*" has 1 letter and
                            // 5 symbols, and 5 > 2 drops it. "a-b-c-" has 3 and 3 and is kept.
                            // Tokens shorter than 6, such as "■■■", are always kept.
                            if (letterOrDigitCount == 0 && symbolCount >= 4 || symbolCount > letterOrDigitCount * 2) return@mapNotNull null

                        }

                        // A kept token is returned trimmed. Since the line was already trimmed and
                        // compressed, this normally leaves it unchanged.
                        t

                    }

                // Rejoined with single spaces. A line whose tokens were all dropped becomes empty
                // and is then removed by the filter.
                cleanedTokens.joinToString(" ")

            }
            .filter { it.isNotBlank() }

        // An input with no surviving line returns "" before the join. This also ensures that every
        // line reaching the loop is non-empty.
        if (lines.isEmpty()) return ""

        // ---------- Zeilen zusammenführen
        // - Zeile endet mit Bindestrich und nächste beginnt klein: Trennstrich entfernen, ohne Space anhängen
        // - sonst: Zeilenumbrüche => Leerzeichen

        val acc = StringBuilder()

        // Lines are joined in their original order. Only the boundary between the text so far and
        // the next line is examined.
        for (l in lines) {

            if (acc.isEmpty()) {

                acc.append(l)

                continue

            }

            // last() and first() cannot fail here. The builder already holds at least one line,
            // and every line is non-blank.
            val pLast = acc.last()

            val nFirst = l.first()

            // For example, "Zusammen-" followed by "fassung" gives "Zusammenfassung". "Nord-"
            // followed by "Süd" is not merged because S is uppercase, and it becomes "Nord- Süd".
            if (pLast == '-' && nFirst.isLowerCase()) {

                // Only the single trailing hyphen is removed. A line ending in "--" keeps one
                // hyphen before the glued word.
                acc.deleteCharAt(acc.length - 1)

                acc.append(l)

                continue

            }

            // Every other line break becomes exactly one space.
            acc.append(' ').append(l)

        }

        // The joined text is a single line. No newline survives, because lines are only ever
        // joined with a space or glued.
        val joined = acc.toString()



        // ---------- Wörter "entknäueln"
        // Einzelzeichen nur zusammenziehen, wenn mindestens 3 Fragmente aufeinander folgen
        // (sonst lieber Menschliches Format lassen)

        fun decoalesceWords(text: String): String {

            // Splits again on any whitespace. Blank entries from leading or trailing whitespace
            // are filtered out.
            val tokens = text.split(Regex("\\s+")).filter { it.isNotBlank() }

            if (tokens.isEmpty()) return ""



            val out = StringBuilder()

            var i = 0

            while (i < tokens.size) {

                val t = tokens[i]



                // Fragment: einzelner Buchstabe bzw. einzelne Ziffer

                val looksLikeFragment =

                    t.length == 1 && t.all { it.isLetterOrDigit() }



                // Tokens longer than one character, or single punctuation characters, are copied
                // as they are.
                if (!looksLikeFragment) {

                    appendWord(out, t)

                    i++

                    continue

                }



                // Sammle fortlaufende Fragmente

                val run = StringBuilder()

                // The scan starts at i itself, so the run always contains the current token and j
                // - i counts the fragments.
                var j = i

                while (j < tokens.size) {

                    val x = tokens[j]

                    val ok = x.length == 1 && x.all { it.isLetterOrDigit() }

                    // The run ends at the first token that is not a single letter or digit. That
                    // token is handled by a later pass of the outer loop.
                    if (!ok) break

                    run.append(x)

                    j++

                }



                // Fragment-Run ist nur zusammenziehen, wenn es >=3 Fragmente sind

                if (j - i >= 3) {

                    // For example, "H a l l o Welt" has a run of 5, giving "Hallo Welt". "a b
                    // Welt" has a run of 2, so each fragment is copied separately, giving "a b
                    // Welt".
                    appendWord(out, run.toString())

                    // i jumps past the whole run. The fragments are therefore not processed again
                    // one by one.
                    i = j

                } else {

                    // sonst: normal übernehmen

                    appendWord(out, t)

                    // Only one token is consumed here. The next fragment starts its own shorter
                    // run, which is also under 3, so it too is copied singly.
                    i++

                }

            }



            return out.toString()

        }



        // The punctuation pass runs after the fragments are joined, so merged words are already in
        // place when the spaces before marks are removed.
        val wordNormalized = decoalesceWords(joined)



        // ---------- Interpunktion nachglätten: Leerzeichen vor Satzzeichen entfernen

        val punctuated = wordNormalized

            .replace(Regex("\\s+([,.;:!?])"), "$1")

            .replace(Regex("([\\(\\[\\{])\\s+"), "$1")

            .replace(Regex("\\s+([\\)\\]\\}])"), "$1")

            .replace(Regex("\\s{2,}"), " ")



        // For example, "Hallo , Welt ( x ) !" becomes "Hallo, Welt (x)!". Spaces before closing
        // marks and after opening brackets are removed, and any run of spaces shrinks to one.
        return punctuated

    }

    /**
     * Draws the round, bordered recording badge and wraps content in a clickable element. changed
     * carries per-parameter flags from the caller, and defaults marks which parameters fall back
     * to theme values. Bit 2 selects the default modifier, bit 8 the default colour, and bit 0x10
     * the default border.
     */
    fun RecordingBadgeButton(
        onClick: ym1,
        modifier: or2,
        enabled: Boolean,
        containerColor: Long,
        borderColor: sj0?,
        content: im0,
        composer: fo0,
        changed: Int,
        defaults: Int,
    ) {
        var color = containerColor
        composer.Y(1129107572)
        // Each parameter writes its own flag slot into the dirty mask. onClick sets 4 or 2, the
        // modifier 32 or 16 (0x30 when defaulted), enabled 256 or 128, the colour 2048 or 1024,
        // and the border 16384 or 8192.
        val withClick = changed or (if (composer.h(onClick)) 4 else 2)
        val modifierDefault = defaults and 2
        val withEnabled = (if (modifierDefault != 0) withClick or 0x30 else withClick or (if (composer.f(modifier)) 32 else 16)) or
            (if (composer.g(enabled)) 256 else 128)
        val colorDirty = if ((defaults and 8) == 0 && composer.e(color)) 2048 else 1024
        val withColor = withEnabled or colorDirty
        var border = borderColor
        val borderDirty = if ((defaults and 0x10) == 0 && composer.f(borderColor)) 16384 else 8192
        var dirty = withColor or borderDirty
        val actualModifier: or2
        // The body runs when composer.P returns true. It is given bit 0 of dirty and whether the
        // masked flags differ from 74898. Otherwise the else branch calls composer.S and keeps the
        // passed modifier.
        if (composer.P(dirty and 1, (0x12493 and dirty) != 74898)) {
            composer.U()
            // With changed bit 1 set and composer.z() false, the passed values are kept and only
            // the flag slots of defaulted colour and border are cleared. Otherwise the defaults
            // are resolved from the theme object read through xj0.a.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                if ((defaults and 8) != 0) {
                    // 0x1c00 covers bits 10 to 12 (1024, 2048, 4096), so the colour's flag slot is
                    // cleared. 0xe000 does the same for the border's slot, bits 13 to 15.
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                actualModifier = modifier
            } else {
                actualModifier = if (modifierDefault != 0) lr2.a else modifier
                if ((defaults and 8) != 0) {
                    // The default container colour is field p of the wj0 read through xj0.a. The
                    // default border wraps that object's field B.
                    color = (composer.j(xj0.a) as wj0).p
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x10) != 0) {
                    border = sj0((composer.j(xj0.a) as wj0).B)
                    dirty = dirty and 0xe000.inv()
                }
            }
            composer.q()
            // The size passed to xa4.i is 54.0f. The shape gv3.a is used both for the hk3.s step
            // and for the background, so the fill follows the same outline.
            val sized = xa4.i(actualModifier, 54.0f)
            val shape = gv3.a
            val background = hk3.p(hk3.s(sized, shape), color, shape)
            // A null border falls back to sj0.f. A border is therefore always drawn, 1.0f wide, in
            // the same shape.
            val borderValue = if (border != null) border.a else sj0.f
            val bordered = background.d(py(1.0f, od4(borderValue), shape))
            val measurePolicy = yy.d(si0.f, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = nm3.P(composer, bordered)
            val factory = vn0.b
            composer.a0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.j0()
            }
            ay3.r(composer, vn0.e, measurePolicy)
            ay3.r(composer, vn0.d, localMap)
            ay3.j(composer, compositeKeyHash, vn0.f)
            ay3.p(composer, vn0.g)
            ay3.r(composer, vn0.c, materialized)
            // dirty and 0xe (onClick) and dirty and 0x380 (enabled) are passed on in their
            // original slot positions, with 0x30030 added.
            mj2.c(
                onClick, xa4.b, enabled, null, lj2.U(-633950031, gb2(content), composer), composer,
                (dirty and 0xe) or 0x30030 or (dirty and 0x380), 24,
            )
            composer.p(true)
        } else {
            composer.S()
            actualModifier = modifier
        }
        // The stored q64 captures the resolved modifier, colour and border rather than the raw
        // parameters, so a later run reuses the values chosen here.
        val updateScope = composer.s()
        if (updateScope != null) {
            updateScope.d = q64(onClick, actualModifier, enabled, color, border, content, changed, defaults)
        }
    }

    /**
     * Builds the whole session screen. It reads the dependencies, creates and keeps all state
     * holders, derives the recording mode, colours and countdown, registers the keyed effects and
     * launchers, passes everything to the scaffold content u64, and adds up to six dialogs, each
     * driven by its own Boolean holder.
     */
    fun SessionScreen(changed: Int, composer: fo0) {
        composer.Y(-2091103847)
        val skipBit = changed and 1
        if (composer.P(skipBit, skipBit != 0)) {
            val context = composer.j(jc.b) as Context
            val deps = composer.j(AppLocals.dependencies) as AppDependencies
            val uiDeps = composer.j(AppLocals.uiDependencies) as UiDependencies
            // Each "var oN = composer.M()" block below compares the stored value with the marker
            // zn0.a. Only when the marker is found is the value created and stored with g0, so it
            // is created on the first run and reused afterwards unless a listed change check
            // forces a rebuild.
            val empty = zn0.a
            var scopeObj = composer.M()
            if (scopeObj === empty) {
                scopeObj = lj2.G(composer)
                composer.g0(scopeObj)
            }
            val scope = scopeObj as bt0
            val clients = ov3.e((deps.schemaRegistry as ClientRepository).observeClients(), u91.a, null, composer, 48, 2)
            val selectedClientId = ov3.f(deps.selectedClientState, composer)
            val busy = ov3.f(deps.busyState, composer)
            // True as soon as one job is pending. For example, 0 gives false and 2 gives true.
            val hasPendingJobs = getPendingJobCount(ov3.f(deps.pendingCountState, composer)) > 0

            var o1 = composer.M()
            if (o1 === empty) {
                o1 = io2(25)
                composer.g0(o1)
            }
            val clientDialogShown = i52.N(arrayOf<Any>(), o1 as ym1, composer, 48) as ju2
            var o2 = composer.M()
            if (o2 === empty) {
                o2 = r64(6)
                composer.g0(o2)
            }
            val clientEditDialogShown = i52.N(arrayOf<Any>(), o2 as ym1, composer, 48) as ju2
            var o3 = composer.M()
            if (o3 === empty) {
                o3 = r64(13)
                composer.g0(o3)
            }
            val clientRemoveDialogShown = i52.N(arrayOf<Any>(), o3 as ym1, composer, 48) as ju2
            val uiSettings = ov3.f(uiDeps.settings, composer)
            val promptFlag = ov3.f(TimerSettings.desktopReportChoiceConfirmed, composer)
            var o4 = composer.M()
            if (o4 === empty) {
                o4 = r64(14)
                composer.g0(o4)
            }
            val promptChoice = i52.N(arrayOf<Any>(), o4 as ym1, composer, 48) as ju2
            var o5 = composer.M()
            if (o5 === empty) {
                o5 = r64(15)
                composer.g0(o5)
            }
            val promptDialogShown = i52.N(arrayOf<Any>(), o5 as ym1, composer, 48) as ju2
            var o6 = composer.M()
            if (o6 === empty) {
                o6 = ov3.p(null)
                composer.g0(o6)
            }
            val promptResult = o6 as ju2
            var o7 = composer.M()
            if (o7 === empty) {
                o7 = r64(16)
                composer.g0(o7)
            }
            val importDialogShown = i52.N(arrayOf<Any>(), o7 as ym1, composer, 48) as ju2
            var o8 = composer.M()
            if (o8 === empty) {
                o8 = r64(17)
                composer.g0(o8)
            }
            val importText = i52.N(arrayOf<Any>(), o8 as ym1, composer, 48) as ju2
            var o9 = composer.M()
            if (o9 === empty) {
                o9 = r64(18)
                composer.g0(o9)
            }
            val importTitle = i52.N(arrayOf<Any>(), o9 as ym1, composer, 48) as ju2
            var o10 = composer.M()
            if (o10 === empty) {
                o10 = ov3.p(null)
                composer.g0(o10)
            }
            val importUri = o10 as ju2
            var o11 = composer.M()
            if (o11 === empty) {
                o11 = r64(19)
                composer.g0(o11)
            }
            val clientEditText = i52.N(arrayOf<Any>(), o11 as ym1, composer, 48) as ju2
            var o12 = composer.M()
            if (o12 === empty) {
                o12 = r64(20)
                composer.g0(o12)
            }
            val clientQuery = i52.M(arrayOf<Any>(), o12 as ym1, composer, 384)
            var o13 = composer.M()
            if (o13 === empty) {
                o13 = io2(26)
                composer.g0(o13)
            }
            val clientDialogSelection = i52.N(arrayOf<Any>(), o13 as ym1, composer, 48) as ju2
            var o14 = composer.M()
            if (o14 === empty) {
                o14 = io2(27)
                composer.g0(o14)
            }
            val clientDialogInitialized = i52.N(arrayOf<Any>(), o14 as ym1, composer, 48) as ju2

            // Ausgewählten Klienten aus der Liste ermitteln
            val clientList = clients.getValue() as List<*>
            // The selected client is searched again only when the list or the id changes. It is
            // null when no id is set or the id is not in the list, for example id 7 in a list
            // without 7.
            val selectedId = selectedClientId.getValue() as Long?
            val clientChanged = composer.f(clientList) or composer.f(selectedId)
            var selectedObj = composer.M()
            if (clientChanged || selectedObj === empty) {
                selectedObj = (clients.getValue() as List<*>).firstOrNull {
                    val current = selectedClientId.getValue() as Long?
                    current != null && (it as Client).id == current
                } as Client?
                composer.g0(selectedObj)
            }
            val selectedClient = selectedObj as Client?

            val timerState = ov3.f(TimerStore.stateFlow, composer)
            ov3.f(deps.reportRepository.statusFlow, composer)
            val watchAlerts = ov3.f(TimerSettings.watchEnabled, composer)
            val languageTag = ov3.f(TimerSettings.timerEndSound, composer)
            val autoTranscribe = ov3.f(TimerSettings.timerEndSoundEnabled, composer)
            val vibration = ov3.f(TimerSettings.prealertEnabled, composer)
            val warningMinutes = ov3.f(TimerSettings.prealertMinutes, composer)
            val warningSound = ov3.f(TimerSettings.prealertInfo, composer)
            val finishSound = ov3.f(TimerSettings.timerEndInfo, composer)
            val analysisMode = ov3.f(TimerSettings.defaultRecordingMinutes, composer)
            val sound = ov3.f(TimerSettings.watchVibrateOnly, composer)
            val watchStatus = ov3.f(WatchConnection.status, composer)
            // Watch alerts count as active only when the preference is on and the watch connection
            // reports connected. Either condition alone is not enough.
            val watchAlertsActive =
                watchAlerts.getValue() as Boolean && (watchStatus.getValue() as WatchConnectionStatus).isConnected()

            var o16 = composer.M()
            if (o16 === empty) {
                o16 = RequestGate()
                composer.g0(o16)
            }
            val snackbar = o16 as RequestGate
            var o17 = composer.M()
            if (o17 === empty) {
                o17 = io2(28)
                composer.g0(o17)
            }
            val fileImportRunning = i52.N(arrayOf<Any>(), o17 as ym1, composer, 48) as ju2
            var o18 = composer.M()
            if (o18 === empty) {
                o18 = io2(29)
                composer.g0(o18)
            }
            val fileImportName = i52.N(arrayOf<Any>(), o18 as ym1, composer, 48) as ju2
            var o19 = composer.M()
            if (o19 === empty) {
                o19 = r64(0)
                composer.g0(o19)
            }
            val fileImportError = i52.N(arrayOf<Any>(), o19 as ym1, composer, 48) as ju2
            var o20 = composer.M()
            if (o20 === empty) {
                o20 = r64(1)
                composer.g0(o20)
            }
            val fileImportProgress = i52.N(arrayOf<Any>(), o20 as ym1, composer, 48) as y93
            var o21 = composer.M()
            if (o21 === empty) {
                o21 = r64(2)
                composer.g0(o21)
            }
            val fileImportTotal = i52.N(arrayOf<Any>(), o21 as ym1, composer, 48) as y93
            var o22 = composer.M()
            if (o22 === empty) {
                o22 = r64(3)
                composer.g0(o22)
            }
            val fileImportMessage = i52.N(arrayOf<Any>(), o22 as ym1, composer, 48) as ju2
            var o23 = composer.M()
            if (o23 === empty) {
                o23 = r64(4)
                composer.g0(o23)
            }
            val fileImportDone = i52.N(arrayOf<Any>(), o23 as ym1, composer, 48) as ju2
            var o24 = composer.M()
            if (o24 === empty) {
                o24 = r64(5)
                composer.g0(o24)
            }
            val fileImportActive = i52.N(arrayOf<Any>(), o24 as ym1, composer, 48) as ju2
            var o25 = composer.M()
            if (o25 === empty) {
                o25 = r64(7)
                composer.g0(o25)
            }
            val fileImportCancelled = i52.N(arrayOf<Any>(), o25 as ym1, composer, 48) as ju2

            val watchState = ov3.f(WatchBridge.state, composer)
            val streamRequested = ov3.f(WatchStreamStatus.streaming, composer)
            val streamChangedAt = ov3.f(WatchStreamStatus.changedAt, composer)
            val blockedUntil = ov3.f(WatchStreamStatus.blockedUntil, composer)
            val recorderActive = ov3.f(PhoneRecorder.recording(), composer)
            var o26 = composer.M()
            if (o26 === empty) {
                o26 = ov3.p(false)
                composer.g0(o26)
            }
            val phoneRecording = o26 as ju2
            var o27 = composer.M()
            if (o27 === empty) {
                // A new screen starts with 50 session minutes until something writes another
                // value.
                o27 = y93(50)
                composer.g0(o27)
            }
            val sessionMinutes = o27 as y93
            var o28 = composer.M()
            if (o28 === empty) {
                o28 = z93(0L)
                composer.g0(o28)
            }
            val recordingStartedAt = o28 as z93
            var o29 = composer.M()
            if (o29 === empty) {
                o29 = ov3.p(null)
                composer.g0(o29)
            }
            val recordingJob = o29 as ju2
            var o30 = composer.M()
            if (o30 === empty) {
                o30 = ov3.p("")
                composer.g0(o30)
            }
            val transcript = o30 as ju2
            var o32 = composer.M()
            if (o32 === empty) {
                // clock starts at the time of the first run. Every age and remaining-time check
                // below reads clock.g(), not System.currentTimeMillis.
                o32 = z93(System.currentTimeMillis())
                composer.g0(o32)
            }
            val clock = o32 as z93

            // A recording counts as active from either source, the screen's own flag or
            // PhoneRecorder, so a recording started elsewhere is also shown.
            val recordingActive = isPhoneRecording(phoneRecording) || recorderActive.getValue() as Boolean
            // The newer of the last update and the last audio chunk is used, so either kind of
            // message keeps the stream alive.
            val lastWatchSignal = max(getWatchState(watchState).lastUpdateAt, getWatchState(watchState).lastChunkAt)
            // Nach dem Stoppen wird die Uhr-Anzeige kurz unterdrückt
            val blocked = clock.g() < getBlockedUntil(blockedUntil)
            // Streaming needs a signal at most 8000 ms old. For example, clock 50000 with last
            // signal 43000 gives 7000, which counts. 41000 gives 9000, which does not. A signal
            // ahead of the clock counts as age 0.
            val watchStreaming = !blocked && getWatchState(watchState).isStreaming() && lastWatchSignal > 0L &&
                (clock.g() - lastWatchSignal).coerceAtLeast(0L) <= 8000L
            // Pending means a stream was requested, no fresh signal has arrived yet, and the
            // request changed at most 8000 ms ago. After that window without a signal, the watch
            // is shown as neither streaming nor pending.
            val watchPending = !blocked && isStreamRequested(streamRequested) && !watchStreaming &&
                ((streamChangedAt.getValue() as Number).toLong() > 0L &&
                    (clock.g() - (streamChangedAt.getValue() as Number).toLong()).coerceAtLeast(0L) <= 8000L)
            // Inside the blockedUntil window both values are false, so watchActive is false even
            // if the watch still reports streaming.
            val watchActive = watchStreaming || watchPending

            var o33 = composer.M()
            if (o33 === empty) {
                o33 = r64(8)
                composer.g0(o33)
            }
            val infoDialogShown = i52.N(arrayOf<Any>(), o33 as ym1, composer, 48) as ju2
            var o34 = composer.M()
            if (o34 === empty) {
                o34 = r64(9)
                composer.g0(o34)
            }
            val sessionDialogShown = i52.N(arrayOf<Any>(), o34 as ym1, composer, 48) as ju2
            var o35 = composer.M()
            if (o35 === empty) {
                o35 = r64(10)
                composer.g0(o35)
            }
            val takeoverSwitching = i52.N(arrayOf<Any>(), o35 as ym1, composer, 48) as ju2
            var o36 = composer.M()
            if (o36 === empty) {
                o36 = ov3.p(null)
                composer.g0(o36)
            }
            val sessionDialogResult = o36 as ju2
            var o37 = composer.M()
            if (o37 === empty) {
                o37 = r64(11)
                composer.g0(o37)
            }
            val watchEffectState = i52.N(arrayOf<Any>(), o37 as ym1, composer, 48) as ju2

            // Streaming takes priority over pending. Only when neither applies does the connection
            // status choose the label.
            val statusTextRes = if (watchStreaming) {
                R.string.watch_streaming_active
            } else if (watchPending) {
                R.string.watch_streaming_pending
            } else {
                WatchStatusTexts.labelFor(watchStatus.getValue() as WatchConnectionStatus)
            }
            // The watch outranks the phone. If both are active, the watch colours and mode apply.
            val mode = if (watchActive) {
                RecordingSource.WATCH_REMOTE
            } else if (recordingActive) {
                RecordingSource.PHONE_LOCAL
            } else {
                RecordingSource.NONE
            }
            // The branches go by ordinal. 0 gives no border, 1 the phone accent, and 2 the watch
            // border. Any other ordinal throws.
            val borderColor: sj0? = when (mode.ordinal) {
                0 -> null
                1 -> sj0.a(PHONE_ACCENT_COLOR)
                2 -> sj0.a(WATCH_BORDER_COLOR)
                else -> throw NoWhenBranchMatchedException()
            }
            // Ordinals 0 and 1 read the container colour from the theme object through xj0.a.
            // Ordinal 2 uses the fixed watch colour and reads nothing inside its group. Content
            // and accent colours below follow the same pattern.
            val containerColor: Long
            when (mode.ordinal) {
                0 -> {
                    composer.X(494123721)
                    containerColor = (composer.j(xj0.a) as wj0).e()
                    composer.r()
                }
                1 -> {
                    composer.X(494118343)
                    containerColor = (composer.j(xj0.a) as wj0).a()
                    composer.r()
                }
                2 -> {
                    composer.X(494120533)
                    composer.r()
                    containerColor = WATCH_CONTAINER_COLOR
                }
                else -> {
                    composer.X(494115140)
                    composer.r()
                    throw NoWhenBranchMatchedException()
                }
            }
            val contentColor: Long
            when (mode.ordinal) {
                0 -> {
                    composer.X(494134635)
                    contentColor = (composer.j(xj0.a) as wj0).c()
                    composer.r()
                }
                1 -> {
                    composer.X(494129257)
                    contentColor = (composer.j(xj0.a) as wj0).b()
                    composer.r()
                }
                2 -> {
                    composer.X(494131507)
                    composer.r()
                    contentColor = WATCH_CONTENT_COLOR
                }
                else -> {
                    composer.X(494126054)
                    composer.r()
                    throw NoWhenBranchMatchedException()
                }
            }
            // The takeover text outranks the recording text. When neither applies, no banner text
            // is passed on.
            val bannerText: Int? = if (takeoverSwitching.getValue() as Boolean) {
                R.string.session_watch_takeover_switching
            } else if (recordingActive) {
                R.string.recording_session_active
            } else {
                null
            }
            val accentColor: Long
            when (mode.ordinal) {
                0 -> {
                    composer.X(494151465)
                    accentColor = (composer.j(xj0.a) as wj0).d()
                    composer.r()
                }
                1 -> {
                    composer.X(494145810)
                    composer.r()
                    accentColor = PHONE_ACCENT_COLOR
                }
                2 -> {
                    composer.X(494148339)
                    composer.r()
                    accentColor = WATCH_CONTENT_COLOR
                }
                else -> {
                    composer.X(494143411)
                    composer.r()
                    throw NoWhenBranchMatchedException()
                }
            }

            val keyboard = composer.j(to0.p) as ld4
            var o38 = composer.M()
            if (o38 === empty) {
                o38 = zi1()
                composer.g0(o38)
            }
            val focusRequester = o38 as zi1

            val clientsKey = clients.getValue() as List<*>
            val selectedKey = selectedClientId.getValue() as Long?
            val busyKey = busy.getValue() as Boolean
            // x64 is rebuilt when any of these six holders changes. The effect itself restarts
            // only when the client list, the selected id or the busy flag changes.
            val clientEffectChanged = composer.f(clients) or composer.f(selectedClientId) or composer.f(clientDialogSelection) or
                composer.f(clientDialogInitialized) or composer.f(busy) or composer.f(clientDialogShown)
            var o39 = composer.M()
            if (clientEffectChanged || o39 === empty) {
                o39 = x64(clients, selectedClientId, clientDialogSelection, clientDialogInitialized, busy, clientDialogShown, null)
                composer.g0(o39)
            }
            lj2.k(clientsKey, selectedKey, busyKey, o39 as on1, composer)

            val clientDialogKey = clientDialogShown.getValue() as Boolean
            val focusChanged = composer.f(clientDialogShown) or composer.f(clientQuery) or composer.f(keyboard)
            var o40 = composer.M()
            if (focusChanged || o40 === empty) {
                o40 = AudioCoroutine(focusRequester, keyboard, clientDialogShown, clientQuery, null, 3)
                composer.g0(o40)
            }
            // The focus effect is keyed on the client dialog flag. Opening or closing that dialog
            // restarts it with the focus requester and keyboard.
            lj2.i(composer, o40 as on1, clientDialogKey)

            // Only the size of the client list is a key here. Changing a client without changing
            // the count does not restart the watch effect.
            val watchKeys = arrayOf<Any?>(
                isStreamRequested(streamRequested),
                getWatchState(watchState).isStreaming(),
                (clients.getValue() as List<*>).size,
                selectedClientId.getValue() as Long?,
            )
            val watchEffectChanged = composer.f(streamRequested) or composer.f(watchState) or composer.f(clients) or
                composer.f(selectedClientId) or composer.f(watchEffectState) or composer.h(context)
            var o41 = composer.M()
            if (watchEffectChanged || o41 === empty) {
                o41 = oh(streamRequested, watchState, clients, selectedClientId, watchEffectState, context, null)
                composer.g0(o41)
            }
            lj2.l(watchKeys, o41 as on1, composer)

            val timerRunning = getTimerState(timerState).isRunning
            val streamingKey = getWatchState(watchState).isStreaming()
            val requestedKey = isStreamRequested(streamRequested)
            val clockChanged = composer.f(timerState) or composer.f(watchState) or composer.f(streamRequested)
            var o43 = composer.M()
            if (clockChanged || o43 === empty) {
                o43 = de(clock, timerState, watchState, streamRequested, null, 9)
                composer.g0(o43)
            }
            // The clock effect restarts when the timer starts or stops, or when the watch
            // streaming or requested state flips.
            lj2.k(timerRunning, streamingKey, requestedKey, o43 as on1, composer)

            // Remaining milliseconds are floored to whole seconds and never go below 0. For
            // example, 125400 ms gives 125 s, which is shown as 2:05.
            val secondsLeft = (getTimerState(timerState).remainingAt(clock.g()) / 1000L).coerceAtLeast(0L).toInt()
            val minutes = secondsLeft / 60
            val seconds = secondsLeft % 60
            // These holders always hold the latest timer, alert, sound and vibration values. The
            // alert job rf0 reads them without being rebuilt on every change.
            val latestTimer = ov3.q(getTimerState(timerState), composer)
            val latestWatchAlerts = ov3.q(watchAlertsActive, composer)
            val latestSound = ov3.q(sound.getValue() as Boolean, composer)
            val latestVibration = ov3.q(vibration.getValue() as Boolean, composer)
            var o44 = composer.M()
            if (o44 === empty) {
                o44 = ov3.p(false)
                composer.g0(o44)
            }
            val warningShown = o44 as ju2
            var o45 = composer.M()
            if (o45 === empty) {
                o45 = ov3.p(false)
                composer.g0(o45)
            }
            val finishShown = o45 as ju2
            var o46 = composer.M()
            if (o46 === empty) {
                o46 = z93(0L)
                composer.g0(o46)
            }
            val warningAlertAt = o46 as z93
            var o47 = composer.M()
            if (o47 === empty) {
                o47 = z93(0L)
                composer.g0(o47)
            }
            val finishAlertAt = o47 as z93
            var o48 = composer.M()
            if (o48 === empty) {
                o48 = ov3.p("")
                composer.g0(o48)
            }
            val alertText = o48 as ju2

            val timerEndsAt = getTimerState(timerState).endWallTimeMs
            val timerRunningNow = getTimerState(timerState).isRunning
            val tickChanged = composer.e(timerEndsAt) or composer.g(timerRunningNow)
            var o49 = composer.M()
            // lastSeconds is created afresh with the current countdown whenever the end time or
            // running flag changes, so each new timer run starts its own comparison.
            if (tickChanged || o49 === empty) {
                o49 = y93(secondsLeft)
                composer.g0(o49)
            }
            val lastSeconds = o49 as y93
            val runningKey = getTimerState(timerState).isRunning
            val endsAtKey = getTimerState(timerState).endWallTimeMs
            val resetChanged = composer.f(lastSeconds) or composer.d(secondsLeft)
            var o50 = composer.M()
            if (resetChanged || o50 === empty) {
                o50 = oh(secondsLeft, warningShown, finishShown, warningAlertAt, finishAlertAt, alertText, lastSeconds, null)
                composer.g0(o50)
            }
            // The reset effect runs again for every new timer start or end time, with the current
            // secondsLeft and the alert holders.
            lj2.j(runningKey, endsAtKey, o50 as on1, composer)

            val warningKey = getWarningAlertAt(warningAlertAt)
            val finishKey = getFinishAlertAt(finishAlertAt)
            val alertChanged = composer.f(latestWatchAlerts) or composer.h(scope) or composer.h(context) or
                composer.f(latestSound) or composer.f(latestTimer) or composer.f(latestVibration)
            var o52 = composer.M()
            if (alertChanged || o52 === empty) {
                o52 = ConsentSaveCoroutine(
                    scope, context, warningAlertAt, finishAlertAt, latestWatchAlerts, alertText, latestSound,
                    latestTimer, latestVibration, null,
                )
                composer.g0(o52)
            }
            // The alert effect is keyed on the two alert timestamps, so writing a new value to
            // either one restarts it.
            lj2.j(warningKey, finishKey, o52 as on1, composer)

            // secondsLeft is one of the keys, so this effect restarts each time the displayed
            // second changes while the timer runs, as well as when any listed setting changes.
            val tickKeys = arrayOfNulls<Any>(7)
            tickKeys[0] = getTimerState(timerState).isRunning
            tickKeys[1] = secondsLeft
            tickKeys[2] = watchAlertsActive
            tickKeys[3] = languageTag.getValue() as String
            tickKeys[4] = sound.getValue() as Boolean
            tickKeys[5] = vibration.getValue() as Boolean
            tickKeys[6] = (warningMinutes.getValue() as Number).toInt()
            val tickEffectChanged = composer.f(timerState) or composer.f(warningMinutes) or composer.f(lastSeconds) or
                composer.d(secondsLeft) or composer.f(vibration) or composer.f(warningSound) or composer.g(watchAlertsActive) or
                composer.f(sound) or composer.h(context) or composer.f(finishSound) or composer.f(autoTranscribe) or
                composer.f(languageTag)
            var o54 = composer.M()
            if (tickEffectChanged || o54 === empty) {
                o54 = ReminderCheckCoroutine(
                    secondsLeft, watchAlertsActive, context, timerState, warningMinutes, lastSeconds, vibration, warningShown as MutableState2,
                    warningSound, alertText as MutableState2, finishAlertAt, warningAlertAt, finishShown as MutableState2, sound, finishSound, autoTranscribe,
                    languageTag, null,
                )
                composer.g0(o54)
            }
            lj2.l(tickKeys, o54 as on1, composer)

            var o55 = composer.M()
            if (o55 === empty) {
                o55 = ov3.p(false)
                composer.g0(o55)
            }
            val micPermissionRequested = o55 as ju2
            var o56 = composer.M()
            if (o56 === empty) {
                o56 = ov3.p(false)
                composer.g0(o56)
            }
            val micPermissionGranted = o56 as ju2
            var o57 = composer.M()
            if (o57 === empty) {
                o57 = ov3.o()
                composer.g0(o57)
            }
            val documents = o57 as ed4
            var o58 = composer.M()
            if (o58 === empty) {
                o58 = r64(12)
                composer.g0(o58)
            }
            val photoUri = i52.N(arrayOf<Any>(), o58 as ym1, composer, 48) as ju2
            val contextChanged = composer.h(context)
            var o59 = composer.M()
            if (contextChanged || o59 === empty) {
                o59 = ue0(context, 3)
                composer.g0(o59)
            }
            // The initial notification permission value comes from ue0(context, 3) and is rebuilt
            // only when the context changes.
            val notificationsAllowed = i52.N(arrayOf<Any>(), o59 as ym1, composer, 0) as ju2
            val notificationContract = n4(5)
            val notificationChanged = composer.f(notificationsAllowed) or composer.h(scope) or composer.h(context)
            var o60 = composer.M()
            if (notificationChanged || o60 === empty) {
                o60 = kh(scope, notificationsAllowed, snackbar, context, 6)
                composer.g0(o60)
            }
            val notificationLauncher = ww0.U(notificationContract, o60 as an1, composer, 0)
            // This contract is built with the same n4(5) as the notification one, but the
            // microphone result goes to its own handler xe0, which writes the two microphone
            // holders.
            val micContract = n4(5)
            var o61 = composer.M()
            if (o61 === empty) {
                o61 = xe0(micPermissionRequested, micPermissionGranted, 3)
                composer.g0(o61)
            }
            val micPermissionLauncher = ww0.U(micContract, o61 as an1, composer, 48)
            val startupChanged = composer.h(context) or composer.f(notificationsAllowed)
            var o63 = composer.M()
            if (startupChanged || o63 === empty) {
                o63 = ef0(context, micPermissionRequested, notificationsAllowed, null, 2)
                composer.g0(o63)
            }
            // Keyed on Unit, so a key change never restarts this effect. It starts with the first
            // run.
            lj2.i(composer, o63 as on1, Unit)

            val phoneRecordingKey = isPhoneRecording(phoneRecording)
            var o64 = composer.M()
            if (o64 === empty) {
                o64 = kf0(phoneRecording, null, 2)
                composer.g0(o64)
            }
            // Keyed on the phone recording flag, so kf0 starts again each time a phone recording
            // begins or ends.
            lj2.i(composer, o64 as on1, phoneRecordingKey)

            val sourceChanged = composer.h(deps) or composer.g(recordingActive) or composer.g(watchActive)
            var o65 = composer.M()
            if (sourceChanged || o65 === empty) {
                o65 = y64(deps, recordingActive, watchActive, null)
                composer.g0(o65)
            }
            // Restarts whenever either recording source flips, handing both flags to y64 with the
            // dependencies.
            lj2.j(recordingActive, watchActive, o65 as on1, composer)

            val takeoverKey = takeoverSwitching.getValue() as Boolean
            val takeoverChanged = composer.g(watchActive) or composer.f(takeoverSwitching) or composer.f(autoTranscribe) or
                composer.h(context) or composer.f(languageTag) or composer.f(selectedClient) or composer.h(deps)
            var o67 = composer.M()
            if (takeoverChanged || o67 === empty) {
                o67 = z64(
                    watchActive, snackbar, context, phoneRecording, takeoverSwitching, selectedClient, recordingJob,
                    autoTranscribe, languageTag, transcript, recordingStartedAt, sessionMinutes, deps, null,
                )
                composer.g0(o67)
            }
            // The takeover job runs again when the watch becomes active or inactive, when the
            // phone recording flag changes, or when the takeover flag changes.
            lj2.k(watchActive, isPhoneRecording(phoneRecording), takeoverKey, o67 as on1, composer)

            val watchRecordingKey = isPhoneRecording(phoneRecording)
            val watchStreamingKey = getWatchState(watchState).isStreaming()
            val watchAlertChanged = composer.g(watchAlertsActive) or composer.h(context) or composer.f(watchState)
            var o68 = composer.M()
            if (watchAlertChanged || o68 === empty) {
                o68 = a74(watchAlertsActive, context, watchState, phoneRecording, null)
                composer.g0(o68)
            }
            lj2.k(watchAlertsActive, watchRecordingKey, watchStreamingKey, o68 as on1, composer)

            // The file picker uses n4(3) and the camera n4(7). Each handler is rebuilt when any of
            // the holders it captures changes.
            val fileContract = n4(3)
            val fileChanged = composer.h(context) or composer.f(selectedClient) or composer.f(fileImportActive) or
                composer.f(fileImportCancelled) or composer.h(scope) or composer.f(fileImportMessage) or
                composer.f(fileImportDone) or composer.f(fileImportTotal) or composer.h(deps) or
                composer.f(fileImportProgress) or composer.f(analysisMode) or composer.f(importTitle) or
                composer.f(importText) or composer.f(importDialogShown) or composer.f(notificationsAllowed) or
                composer.h(notificationLauncher) or composer.f(fileImportRunning) or composer.f(fileImportName) or
                composer.f(fileImportError)
            var o70 = composer.M()
            if (fileChanged || o70 === empty) {
                o70 = MediaImportHandler(
                    context, selectedClient, scope, deps, fileImportActive, fileImportCancelled, snackbar,
                    fileImportMessage, fileImportTotal, fileImportDone, fileImportProgress, analysisMode, importTitle,
                    importText, importDialogShown, notificationLauncher, notificationsAllowed, importUri, documents,
                    fileImportRunning, fileImportError, fileImportName,
                )
                composer.g0(o70)
            }
            val filePickerLauncher = ww0.U(fileContract, o70 as an1, composer, 0)
            val cameraContract = n4(7)
            val cameraChanged = composer.f(photoUri) or composer.h(context) or composer.h(scope)
            var o71 = composer.M()
            if (cameraChanged || o71 === empty) {
                o71 = s4(context, photoUri, documents, scope, snackbar, 4)
                composer.g0(o71)
            }
            val cameraLauncher = ww0.U(cameraContract, o71 as an1, composer, 0)

            val micRequestedKey = micPermissionRequested.getValue() as Boolean
            val micGrantedKey = micPermissionGranted.getValue() as Boolean
            val micRecordingKey = isPhoneRecording(phoneRecording)
            val micChanged = composer.f(selectedClient) or composer.h(scope) or composer.h(context) or composer.h(deps) or
                composer.f(importTitle) or composer.f(importText) or composer.f(importDialogShown) or
                composer.f(watchState) or composer.f(streamRequested) or composer.f(analysisMode)
            var o73 = composer.M()
            if (micChanged || o73 === empty) {
                o73 = b74(
                    micPermissionRequested, micPermissionGranted, phoneRecording, selectedClient, scope, snackbar,
                    context, deps, importTitle, importText, importDialogShown, importUri, watchState, streamRequested,
                    transcript, analysisMode, sessionMinutes, recordingStartedAt, recordingJob, null,
                )
                composer.g0(o73)
            }
            // Restarts when microphone permission is requested or granted, or when the phone
            // recording flag changes. b74 receives all the holders needed to start a recording.
            lj2.k(micRequestedKey, micGrantedKey, micRecordingKey, o73 as on1, composer)

            val recordingKeys = arrayOfNulls<Any>(4)
            recordingKeys[0] = isPhoneRecording(phoneRecording)
            recordingKeys[1] = getSessionMinutes(sessionMinutes)
            recordingKeys[2] = languageTag.getValue() as String
            recordingKeys[3] = autoTranscribe.getValue() as Boolean
            val recordingChanged = composer.h(scope) or composer.f(autoTranscribe) or composer.h(context) or
                composer.f(languageTag) or composer.f(selectedClient) or composer.h(deps)
            var o75 = composer.M()
            if (recordingChanged || o75 === empty) {
                o75 = c74(
                    phoneRecording, sessionMinutes, scope, context, selectedClient, snackbar, recordingJob,
                    autoTranscribe, languageTag, transcript, recordingStartedAt, deps, null,
                )
                composer.g0(o75)
            }
            // A new recording job starts when recording, the session minutes, the language or the
            // auto-transcribe setting changes.
            lj2.l(recordingKeys, o75 as on1, composer)

            val depsChanged = composer.h(deps)
            var o76 = composer.M()
            if (depsChanged || o76 === empty) {
                o76 = kh(deps, phoneRecording, recordingStartedAt, recordingJob, 7)
                composer.g0(o76)
            }
            // kh with selector 7 is registered once with the key Unit and receives the recording
            // holders and dependencies.
            lj2.e(Unit, o76 as an1, composer)

            // The total is raised to at least 1 ms, so a zero-length timer does not divide by
            // zero. For example, 30000 remaining of 60000 gives 0.5, and the result is always kept
            // within 0..1.
            val totalMillis = getTimerState(timerState).durationMs.coerceAtLeast(1L)
            val progress = (getTimerState(timerState).remainingAt(clock.g()).toFloat() / totalMillis).coerceIn(0.0f, 1.0f)
            // The time is shown only while running or paused. For example, 2 minutes and 5 seconds
            // gives "02:05". Minutes above 99 print three digits.
            val timeText = if (getTimerState(timerState).isRunning || getTimerState(timerState).isPaused) {
                String.format("%02d:%02d", minutes, seconds)
            } else {
                ""
            }
            val scaffoldBackground = (composer.j(xj0.a) as wj0).n
            // u64 receives nearly every holder and derived value, so the main content reads the
            // same state as the effects above.
            ly3.a(
                null, nm3.c, null, lj2.U(-217907233, me(snackbar, 21), composer), null, 0, scaffoldBackground, 0L, null,
                lj2.U(
                    937267944,
                    unnamed.SessionScreen(
                        fileImportName, documents, deps, bannerText, watchActive, accentColor, fileImportRunning,
                        fileImportActive, fileImportError, fileImportCancelled, fileImportDone, fileImportTotal,
                        fileImportProgress, fileImportMessage, scope, selectedClient, context, analysisMode, importTitle,
                        importText, importDialogShown, notificationsAllowed, notificationLauncher, photoUri,
                        cameraLauncher, snackbar, importUri, selectedClientId, hasPendingJobs, clients, phoneRecording,
                        clientDialogShown, clientDialogSelection, clientEditText, clientEditDialogShown,
                        clientRemoveDialogShown, progress, timeText, timerState, watchAlertsActive, sessionDialogShown,
                        secondsLeft, uiSettings, promptChoice, promptDialogShown, recorderActive, micPermissionLauncher,
                        recordingActive, autoTranscribe, languageTag, watchState, streamRequested, containerColor,
                        borderColor, sessionDialogResult, filePickerLauncher, promptResult, micPermissionRequested,
                        micPermissionGranted, recordingJob, transcript, recordingStartedAt, sessionMinutes, contentColor,
                        watchAlerts, infoDialogShown, statusTextRes,
                    ),
                    composer,
                ),
                composer, 805309488, 437,
            )

            // Each dialog below opens a group with its own key when shown. When hidden, all of
            // them use the same key -1876537367. The composer.r() after each if/else closes the
            // group in both cases.
            if (isSessionDialogShown(sessionDialogShown)) {
                composer.X(-1797145313)
                val changedState = composer.f(sessionDialogShown)
                var o77 = composer.M()
                if (changedState || o77 === empty) {
                    // ge0 receives the dialog flag and the result holder, so dismissing goes
                    // through the same holders the confirm action uses.
                    o77 = ge0(sessionDialogShown, sessionDialogResult, 22)
                    composer.g0(o77)
                }
                val onDismiss = o77 as ym1
                // Confirm and dismiss are both built from v64 with identical holders. Only the
                // first argument differs: 0 builds the confirm button and 1 builds the dismiss
                // button.
                val confirm = lj2.U(
                    75505388,
                    v64(
                        0, deps, selectedClient, scope, sessionDialogShown, takeoverSwitching, autoTranscribe,
                        languageTag, sessionDialogResult, phoneRecording, recordingJob, transcript, sessionMinutes,
                        recordingStartedAt, snackbar, context,
                    ),
                    composer,
                )
                val dismiss = v64(
                    1, deps, selectedClient, scope, sessionDialogShown, takeoverSwitching, autoTranscribe, languageTag,
                    sessionDialogResult, phoneRecording, recordingJob, transcript, sessionMinutes, recordingStartedAt,
                    snackbar, context,
                )
                mj2.a(
                    onDismiss, confirm, null, lj2.U(486115754, dismiss, composer), nm3.p, nm3.q, null, 0L, 0L, 0L, 0L,
                    null, composer, 1772592, 16276,
                )
            } else {
                composer.X(-1876537367)
            }
            composer.r()
            if (isInfoDialogShown(infoDialogShown)) {
                composer.X(-1795911699)
                val changedState = composer.f(infoDialogShown)
                var o77 = composer.M()
                if (changedState || o77 === empty) {
                    o77 = a54(infoDialogShown, 16)
                    composer.g0(o77)
                }
                // The info dialog's confirm content also receives the context. Its dismiss button
                // only touches infoDialogShown, through h54 with selector 2.
                mj2.a(
                    o77 as Action0, lj2.U(1233990563, se0(context, infoDialogShown, 1), composer), null,
                    lj2.U(693561057, h54(infoDialogShown, 2), composer), nm3.t, nm3.u, null, 0L, 0L, 0L, 0L, null,
                    composer, 1772592, 16276,
                )
            } else {
                composer.X(-1876537367)
            }
            composer.r()
            if (isImportDialogShown(importDialogShown)) {
                composer.X(-1794975468)
                val changedState = composer.f(importDialogShown) or composer.f(importTitle)
                var o77 = composer.M()
                if (changedState || o77 === empty) {
                    // The dismiss handler also receives importUri and importTitle, so closing the
                    // dialog reaches the pending import's URI and title.
                    o77 = pe0(importDialogShown, importUri, importTitle, 4)
                    composer.g0(o77)
                }
                val onDismiss = o77 as ym1
                val confirm = lj2.U(
                    -49920604,
                    ih0(scope, importTitle, importText, deps, importDialogShown, importUri, selectedClient),
                    composer,
                )
                val dismiss = lj2.U(
                    -590350110,
                    ih0(scope, importDialogShown, importTitle, importUri, snackbar, context),
                    composer,
                )
                val title = nm3.x
                val text = lj2.U(746489279, wv(context, scope, importText, snackbar), composer)
                mj2.a(onDismiss, confirm, null, dismiss, title, text, null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276)
            } else {
                composer.X(-1876537367)
            }
            composer.r()
            // The client picker shares clientQuery and clientDialogSelection with the focus and
            // client effects above, so its text field and selection match what those effects read.
            if (clientDialogShown.getValue() as Boolean) {
                composer.X(-1792343971)
                val changedState = composer.f(clientDialogShown)
                var o77 = composer.M()
                if (changedState || o77 === empty) {
                    o77 = a54(clientDialogShown, 17)
                    composer.g0(o77)
                }
                val onDismiss = o77 as Action0
                val confirm = lj2.U(
                    -1333831771,
                    vk3(scope, clientQuery, deps, clientDialogSelection, clientDialogShown),
                    composer,
                )
                val dismiss = lj2.U(-1874261277, re0(clientDialogShown, clients, 7), composer)
                val title = nm3.B
                val text = wv(focusRequester as Any, clientQuery, clients as Any, clientDialogSelection, 6)
                mj2.a(
                    onDismiss, confirm, null, dismiss, title, lj2.U(-537421888, text, composer), null, 0L, 0L, 0L, 0L,
                    null, composer, 1772592, 16276,
                )
            } else {
                composer.X(-1876537367)
            }
            composer.r()
            // The edit dialog's text content is bound to clientEditText. Confirm works on
            // selectedClient, so editing needs the client that is currently resolved.
            if (isClientEditDialogShown(clientEditDialogShown)) {
                composer.X(-1789366421)
                val changedState = composer.f(clientEditDialogShown)
                var o77 = composer.M()
                if (changedState || o77 === empty) {
                    o77 = a54(clientEditDialogShown, 18)
                    composer.g0(o77)
                }
                mj2.a(
                    o77 as Action0,
                    lj2.U(
                        1677224358,
                        ih0(deps, selectedClient, scope, clientEditText, clientEditDialogShown, context),
                        composer,
                    ),
                    null,
                    lj2.U(1136794852, h54(clientEditDialogShown, 3), composer), nm3.F,
                    lj2.U(-1821333055, h54(clientEditText, 4), composer), null, 0L, 0L, 0L, 0L, null, composer,
                    1772592, 16276,
                )
            } else {
                composer.X(-1876537367)
            }
            composer.r()
            // The remove dialog's confirm content receives the client list as well as
            // selectedClient, along with the scope and dependencies.
            if (isClientRemoveDialogShown(clientRemoveDialogShown)) {
                composer.X(-1787056673)
                val changedState = composer.f(clientRemoveDialogShown)
                var o77 = composer.M()
                if (changedState || o77 === empty) {
                    o77 = a54(clientRemoveDialogShown, 19)
                    composer.g0(o77)
                }
                mj2.a(
                    o77 as Action0,
                    lj2.U(393313191, vk3(selectedClient, scope, deps, clients, clientRemoveDialogShown), composer),
                    null,
                    lj2.U(-147116315, h54(clientRemoveDialogShown, 5), composer), nm3.J, nm3.K, null, 0L, 0L, 0L, 0L,
                    null, composer, 1772592, 16276,
                )
            } else {
                composer.X(-1876537367)
            }
            composer.r()
            if (isPromptDialogShown(promptDialogShown)) {
                composer.X(-1785970681)
                // The prompt flag is read from SessionPreferences only while the dialog is shown
                // and is passed as a plain Boolean.
                val flag = isPromptFlagSet(promptFlag)
                val changedState = composer.f(promptDialogShown)
                var o77 = composer.M()
                if (changedState || o77 === empty) {
                    o77 = ge0(promptDialogShown, promptResult, 23)
                    composer.g0(o77)
                }
                val onDismiss = o77 as ym1
                val choiceChanged = composer.f(promptChoice) or composer.f(promptDialogShown)
                var o78 = composer.M()
                if (choiceChanged || o78 === empty) {
                    o78 = pe0(promptChoice, promptDialogShown, promptResult, 5)
                    composer.g0(o78)
                }
                val onConfirm = o78 as ym1
                var o79 = composer.M()
                if (o79 === empty) {
                    o79 = a54(promptResult, 20)
                    composer.g0(o79)
                }
                PromptDialogs.PromptDialog(uiDeps, flag, onDismiss, onConfirm, o79 as Action0, composer, 24576)
            } else {
                composer.X(-1876537367)
            }
            composer.r()
        } else {
            composer.S()
        }
        // dy3 keeps the same changed flags, so a later run of this screen starts with the flags it
        // got this time.
        val updateScope = composer.s()
        if (updateScope != null) {
            updateScope.e(dy3(changed))
        }
    }

    fun addScannedDocument(
        context: Context,
        ed: ed4,
        bt: bt0,
        wb: ResultWriter,
        rawText: String,
        sourceLabel: String,
    ) {
        val cleaned = cleanOcrText(rawText)
        if (cleaned.isBlank()) {
            SecurePreferencesOpener.show(
                context,
                R.string.ocr_document_empty,
                context,
                1,
            )
            return
        }
        // The id is the current time plus the list size. For example, two documents added in
        // millisecond 1000 with sizes 0 and 1 get ids 1000 and 1001.
        val doc = ScannedDocument(
            System.currentTimeMillis() + ed.size,
            sourceLabel,
            cleaned,
        )
        ed.add(doc)
        // The document is added to the list before the e74 item with selector 2 is scheduled on
        // the given scope.
        mj2.y(bt, null, null, NotificationSender(wb, context, null, 2), 3)
    }

    fun runPendingAction(
        scope: bt0,
        pendingAction: ju2,
        confirmDialogShown: ju2,
        busy: ju2,
        snackbar: ResultWriter,
        context: Context,
        recordingActive: ju2,
        client: Client?,
        recordingJob: ju2,
        deleteAudio: ju2,
        audioPath: ju2,
        transcript: ju2,
        startedAt: z93,
        sessionMinutes: y93,
        deps: AppDependencies,
        save: Boolean,
    ) {
        // Returns when nothing is pending, so a second call after the action has been taken does
        // nothing.
        val action = pendingAction.getValue() as ym1? ?: return
        // The pending action and the dialog flag are cleared, and busy is set, before the job
        // starts. busy is handed to k74 along with the save flag and the recording holders.
        pendingAction.setValue(null)
        confirmDialogShown.setValue(false)
        busy.setValue(true)
        mj2.y(
            scope, null, null,
            k74(
                save, action, snackbar, context, recordingActive, client, recordingJob, deleteAudio, audioPath,
                transcript, startedAt, sessionMinutes, deps, busy, null,
            ),
            3,
        )
    }

    fun takeOcrPhoto(context: Context, oj: oj2, pendingUri: ju2) {
        // The capture flag is set under CaptureState.lock before the file is prepared. The failure
        // path below does not reset it.
        synchronized(CaptureState.lock) { CaptureState.externalCapture = true }
        val uri = runCatching {
            // Each photo gets its own file under the cache directory, named with the current
            // millisecond. mkdirs is harmless if the directory already exists.
            val dir = File(context.cacheDir, "ocr_capture")
            dir.mkdirs()
            val file = File(dir, "ocr_${System.currentTimeMillis()}.jpg")
            // getUriForFile throws if the authority or path is not covered by the app's file
            // provider configuration. runCatching turns that into a null URI and the failure
            // toast.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
        }.getOrNull()
        if (uri == null) {
            SecurePreferencesOpener.show(context, R.string.ocr_photo_failed, context, 0)
            return
        }
        // The URI string is stored before the launch, so the camera result handler can find the
        // target file.
        pendingUri.setValue(uri.toString())
        oj.J(uri)
    }

    fun requestAnalysis(oj: oj2, bt: bt0, jm1: AppDependencies, ju: ju2, wb: ResultWriter, context: Context, clientId: Long?, on: on1) {
        // On API 33 and later, the notification permission is requested when the holder says it is
        // not yet allowed. The analysis still starts straight away, without waiting for the
        // answer.
        if (Build.VERSION.SDK_INT >= 33 && !(ju.getValue() as Boolean)) {
            oj.J(android.Manifest.permission.POST_NOTIFICATIONS)
            mj2.y(bt, null, null, NotificationSender(wb, context, null, 6), 3)
        }
        jm1.generateReport(TaskType.SESSION_ANALYSIS, clientId, on)
    }

    fun stopTimer(context: Context, notifyWatch: Boolean) {
        val appContext = context.applicationContext
        // Counterpart of startTimer: the timer stops first, and only then is the watch told its
        // state (no longer running), through ud0 on AppCoroutines.scope.
        TimerStore.reset(appContext)
        if (notifyWatch) {
            mj2.y(AppCoroutines.scope, null, null, ud0(0, null, appContext), 3)
        }
    }

}
