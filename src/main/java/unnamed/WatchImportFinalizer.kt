/*
 * Finalizes one watch recording session, once, after an optional delay. It removes the session
 * from `watches` and stops its pipeline, worker, capture and finish jobs, then appends the
 * recognizer's final result to the transcript. Depending on preferences, it either stores the
 * transcript with an expiry or purges cached transcript data. It then saves the session entry,
 * keeping any earlier note as a history version, and creates a review session. Last, it releases
 * the recognizer, stops an owned timer, refreshes the foreground notification and, for offline
 * imports, sends a JSON import result.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import java.io.File
import java.util.UUID

internal class WatchImportFinalizer(
    private val delayMillis: Long,
    private val sessionId: UUID,
    private val context: Context,
) {

    suspend fun run(scope: CoroutineScope) {
        if (delayMillis > 0) delay(delayMillis)
        // Removing the entry makes finalization one-shot: a second run for the same id finds
        // nothing and returns here.
        val s = watches.remove(sessionId) ?: return
        s.pipeline.close()
        // Give the worker up to 15 s to finish before it is cancelled
        withTimeoutOrNull(15_000) { s.workerJob?.join() }
        // Setting `stopped` before cancelling capture lets code that checks the flag see the
        // session as ended.
        s.workerJob?.cancel()
        s.stopped = true
        s.captureJob?.cancel()
        val fin = s.finishJob
        // The finish job is detached before it is cancelled, and the join waits until it has
        // actually ended before the transcript is read.
        s.finishing = false
        s.finishJob = null
        fin?.cancel()
        fin?.join()
        val clientId = s.id
        // The lock keeps the final-result read away from other users of the recognizer; a failing
        // read appends an empty string.
        s.mutex.withLock {
            val r = s.recognizer
            if (r != null)
                appendTranscript(
                    s,
                    runCatching { VoskResult.text(r.finalResult) }.getOrDefault(""),
                    newUtterance = false,
                )
        }
        val finalTranscript = s.transcript.toString().trim()
        val appContext = context.applicationContext
        val prefs = PrefsHelper.open(appContext, appContext, "psyclock_asr_settings")
        val storeTranscript = prefs.getBoolean("store_transcript", true)
        if (storeTranscript) {
            val retentionMin = prefs.getInt("transcript_retention_min", 10080)
            if (retentionMin > 0 && finalTranscript.isNotBlank()) {
                // The default of 10080 minutes times 60,000 gives 604,800,000 ms, so the
                // transcript expires after seven days.
                val expiresAt = System.currentTimeMillis() + retentionMin * 60_000L
                TranscriptDatabase(context).saveTranscript(expiresAt, clientId, finalTranscript)
            }
        } else {
            // With storage off, the cache is cleared and the per-session JSON file is deleted;
            // file errors are swallowed by runCatching.
            val appCtx = context.applicationContext
            val cache = TranscriptCache(appCtx)
            cache.clear()
            cache.close()
            runCatching {
                val dir = File(appCtx.filesDir, "transcripts")
                dir.mkdirs()
                File(dir, "$clientId.json").delete()
            }
        }
        val store = SessionStore(context)
        // The stored entry is preferred, and the in-memory record is used when the store has none
        // with this id.
        val existing = store.getSessions().firstOrNull { it.id == clientId } ?: s.record
        val endedAt = System.currentTimeMillis()
        val sessionTitle = titleFor(context, s.startedAt, endedAt)
        val baseEntry = if (finalTranscript.isNotBlank()) {
            val languageKey = settings.noteLanguage.state.value
            var history = existing.history
            if (existing.summary.isNotBlank() || existing.transcript.isNotBlank() ||
                existing.keyPoints.isNotBlank() || existing.actionItems.isNotBlank()
            ) {
                // Keep the previous note as a version before it is replaced
                history = history + NoteVersion(
                    System.currentTimeMillis(),
                    "soap_dap_de",
                    NoteLanguage.fromKey(languageKey).code,
                    existing.summary,
                    existing.transcript,
                    existing.keyPoints,
                    existing.actionItems,
                    "",
                    emptyList(),
                )
            }
            // The note fields and attachments are emptied so that the old content survives only in
            // `history`.
            existing.copy(
                title = sessionTitle,
                summary = "",
                keyPoints = "",
                actionItems = "",
                transcript = finalTranscript,
                errorMessage = null,
                attachments = emptyList(),
                generated = false,
                history = history,
            )
        } else {
            // A blank transcript saves the existing entry unchanged.
            existing
        }
        store.save(baseEntry)
        BackgroundTasks.executor.execute { BackgroundTasks.onSessionsChanged() }
        // The counter advances only for a non-blank transcript on a session flagged
        // `countCompletion`.
        if (finalTranscript.isNotBlank() && s.countCompletion)
            _watchStateCounter.value = SessionCounter(_watchStateCounter.value.count + 1, clientId)
        val reviewText = when {
            finalTranscript.isNotBlank() -> finalTranscript
            // An empty offline import still gets placeholder text, so a review session is created
            // for it.
            s.recordingType == RecordingType.OFFLINE_IMPORT ->
                "(Keine Sprache erkannt – leere Watch-Aufnahme importiert)"

            else -> ""
        }
        // `imported` is true only when `capturedAt` is set and `createSession` did not throw.
        val imported = if (reviewText.isNotBlank()) {
            val capturedAt = s.capturedAt
            if (capturedAt != null) {
                runCatching {
                    createSession(context, capturedAt, sessionTitle, reviewText, endedAt)
                    true
                }.getOrDefault(false)
            } else {
                false
            }
        } else {
            false
        }
        // The recognizer is closed only after its final result has been taken above.
        s.mutex.withLock {
            s.recognizer?.close()
            s.recognizer = null
        }
        initialize(context)

        val timerState = TimerStore.stateFlow.value
        // The timer is stopped only if this session owns it and it is running and not paused.
        if (s.ownsTimer && timerState.active && !timerState.paused) {
            runCatching { TimerStore.stop(context) }
        }

        kotlin.runCatching {
            val phoneTimerState = TimerStore.stateFlow.value
            // This session is already gone from `watches`, so only other live sessions keep the
            // watch shown as active.
            val watchStillActive = watches.values.any {
                it.recordingType == RecordingType.LIVE_WATCH && !it.finishing
            }
            updateForegroundNotification(context, phoneTimerState, watchStillActive)
        }
        if (s.recordingType == RecordingType.OFFLINE_IMPORT) {
            val nodeId = s.nodeId
            val requestId = s.requestId
            val storageId = s.storageId
            // A result is sent only when all three ids are present; "import_failed" is added only
            // on failure.
            if (!nodeId.isNullOrBlank() && !requestId.isNullOrBlank() && !storageId.isNullOrBlank()) {
                val message = if (imported) null else "import_failed"
                val result = JSONObject()
                    .put("requestId", requestId)
                    .put("storageId", storageId)
                    .put("sessionId", sessionId.toString())
                    .put("success", imported)
                if (!message.isNullOrBlank()) result.put("message", message)
                val payload = result.toString().toByteArray(Charsets.UTF_8)
                // Sending runs on a fresh IO scope, so `run` returns without waiting for delivery.
                CoroutineScope(Dispatchers.IO).launch {
                    sendImportResult(context, nodeId, payload, sessionId, storageId, imported)
                }
            }
        }
    }
}
