/*
 * Finalizes one watch recording session, once, after an optional delay. It removes the session
 * from `watches` and stops its job, then appends the recognizer's final result to the transcript. Depending on preferences, it either stores the
 * transcript with an expiry or purges cached transcript data. It then saves the session entry,
 * keeping any earlier note as a history version, and files the transcript as a session note of the
 * client resolveClientId picks. Last, it releases the recognizer, refreshes the foreground
 * notification and, for offline imports, sends a JSON import result.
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
import unnamed.WatchSessionManager.Companion.appendTranscript
import unnamed.WatchSessionManager.Companion.createSession
import unnamed.WatchSessionManager.Companion.initialize
import unnamed.WatchSessionManager.Companion.resolveClientId
import unnamed.WatchSessionManager.Companion.sendImportResult
import unnamed.WatchSessionManager.Companion.titleFor
import unnamed.WatchSessionManager.Companion.watches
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
        s.isRunning = false
        // Give the session's job up to 15 s to finish before it is cancelled
        withTimeoutOrNull(15_000) { s.job?.join() }
        s.job?.cancel()
        val clientId = s.record.id
        // The lock keeps the final-result read away from other users of the recognizer; a failing
        // read appends an empty string. Once terminated, later chunks are not recognized.
        s.consumer.withLock {
            val r = s.recognizer
            if (r != null)
                appendTranscript(
                    s,
                    runCatching { VoskResult.text(r.finalResult) }.getOrDefault(""),
                    false,
                )
            s.isTerminated = true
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
        val store = SessionStore2(context)
        // The stored entry is preferred, and the in-memory record is used when the store has none
        // with this id.
        val existing = store.getSessions().firstOrNull { (it as TranscriptEntry).id == clientId } as TranscriptEntry?
            ?: s.record
        val endedAt = System.currentTimeMillis()
        val sessionTitle = titleFor(context, s.startedAtMillis, endedAt)
        val baseEntry = if (finalTranscript.isNotBlank()) {
            var history = existing.history
            if (existing.summary.isNotBlank() || existing.soap.isNotBlank() ||
                existing.dap.isNotBlank() || existing.report.isNotBlank()
            ) {
                // Keep the previous note as a version before it is replaced
                history = history + HistoryEntry(
                    System.currentTimeMillis(),
                    existing.templateId,
                    ReportingHelper.settings.promptProfile.state.value as String,
                    existing.title,
                    existing.summary,
                    existing.soap,
                    existing.dap,
                    existing.report,
                    existing.missing,
                )
            }
            // The note fields are emptied so that the old content survives only in `history`.
            TranscriptEntry(
                existing.id, existing.createdAtMs, existing.durationMin, sessionTitle,
                "", "", "", "", existing.templateId, emptyList<String>(), false, history,
            )
        } else {
            // A blank transcript saves the existing entry unchanged.
            existing
        }
        store.saveSession(baseEntry)
        val reviewText = when {
            finalTranscript.isNotBlank() -> finalTranscript
            // An empty offline import still gets placeholder text, so a review session is created
            // for it.
            s.type == RecordingType.OFFLINE_IMPORT ->
                "(Keine Sprache erkannt – leere Watch-Aufnahme importiert)"

            else -> ""
        }
        // `imported` is true only when a client is found and `createSession` did not throw.
        val imported = if (reviewText.isNotBlank()) {
            val noteClientId = resolveClientId(context, s.startedAtMillis)
            if (noteClientId != null) {
                runCatching {
                    createSession(context, noteClientId, sessionTitle, reviewText, endedAt)
                    true
                }.getOrDefault(false)
            } else {
                false
            }
        } else {
            false
        }
        // The recognizer is closed only after its final result has been taken above.
        s.consumer.withLock {
            s.recognizer?.close()
            s.recognizer = null
        }
        initialize(context)

        kotlin.runCatching {
            val phoneTimerState = TimerStore.stateFlow.value as TimerState
            // This session is already gone from `watches`, so only other live sessions keep the
            // watch shown as active.
            val watchStillActive = watches.values.any {
                it.type == RecordingType.LIVE_WATCH && it.isRunning
            }
            WatchNotifier.update(context, phoneTimerState, watchStillActive)
        }
        if (s.type == RecordingType.OFFLINE_IMPORT) {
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
