/*
 * Runs the suspendable steps behind session handling: exporting a client's sessions, sending
 * sessions to a PC, saving a transcript as a client session note, and requesting an offline import
 * from a connected node (the entry renaming and the two Compose gesture and selection helpers merged
 * into this class wait in SessionTransferExtras.kt, outside the build). Work that touches UI state
 * switches to Dispatchers.Main, and repository transfers run on Dispatchers.IO. Results reach
 * callers through MutableState values, a returned row id, or an awaited PendingImport. The class
 * holds no state of its own; each method works only on the objects passed in.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ixvenix.psyclock.R

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class SessionTransferJob {

    suspend fun exportSessions(
        context: Context,
        repo: AppDependencies,
        clientId: Long,
        selectedCount: State<Int>,
        busy: MutableState<Boolean>
    ) {
        try {
            // The selected count is read once, at call time, and each ExportStatus picks its own
            // notice code.
            when (exportClientSessions(context, repo, clientId, selectedCount.value)) {
                ExportStatus.SENT -> withContext(Dispatchers.Main) { showExportNotice(context, 2) }
                ExportStatus.QUEUED -> withContext(Dispatchers.Main) { showExportNotice(context, 1) }
            }
        } catch (t: Throwable) {
            // Any Throwable from the export, including cancellation, leads to the failure notice
            // instead of propagating.
            withContext(NonCancellable + Dispatchers.Main) { showExportNotice(context, 3) }
        } finally {
            // Always reset the busy flag on the main thread, also when the export failed
            withContext(NonCancellable + Dispatchers.Main) { busy.value = false }
        }
    }

    suspend fun sendSessionsToPc(
        repo: AppDependencies,
        sessionIds: List<Long>,
        clientId: Long,
        clientName: String,
        attachments: ArrayList<String>,
        loading: MutableState<String>
    ) {
        // runCatching turns a thrown transfer error into a failed Result, so the fold below always
        // yields a message instead of throwing.
        val transferResult = withContext(Dispatchers.IO) {
            runCatching {
                repo.reportRepository.transferSessions(sessionIds, clientId, clientName, attachments)
            }
        }
        // The connection state is read only after the transfer returns, and a null state counts as
        // disconnected, which gives the queued message.
        loading.value = transferResult.fold(
            onSuccess = {
                val state = repo.reportRepository.statusFlow.value
                val connected = state != null && state.connected

                if (connected) {
                    "✓ ${sessionIds.size} Sitzung(en) für $clientName in Übertragung an den PC..."
                } else {
                    "⏳ ${sessionIds.size} Sitzung(en) für $clientName vorgemerkt – " +
                            "werden übertragen, sobald der PC verbunden ist."
                }
            },
            onFailure = {
                "Senden fehlgeschlagen: ${
                    it.message ?: "Unbekannter Fehler"
                }"
            }
        )
    }

    suspend fun saveTranscript(
        context: Context,
        fileName: String,
        noteTitle: String,
        text: String,
        repo: AppDependencies,
        clientId: Long
    ): Long {
        val appContext = context.applicationContext
        val prefs =
            SecurePreferencesOpener.open(appContext, appContext, "psyclock_asr_settings")
        // When the key is absent the transcript is stored.
        val storeTranscript = prefs.getBoolean(
            "store_transcript", true
        )

        if (storeTranscript) {
            val retentionMinutes = prefs.getInt(
                "transcript_retention_min",
                10080
            )

            // A retention of zero or less skips storing entirely, while storing is still enabled.
            if (retentionMinutes > 0) {
                // With the default 10080 minutes, 10080 × 60_000L adds 604,800,000 ms to the
                // current time; the Long literal keeps the multiplication in Long arithmetic.
                val deleteAtMillis = System.currentTimeMillis() + retentionMinutes * 60_000L
                TranscriptDatabase(context).addNode(
                    deleteAtMillis, fileName, text
                )
            }
        } else {
            // When storing is disabled, the engine is opened and closed, and then any existing
            // JSON file for this name is deleted; runCatching swallows file errors.
            val engine = CheckpointEngine(context.applicationContext)
            engine.open()
            engine.close()
            runCatching {
                val dir =
                    File(context.applicationContext.filesDir, "transcripts")
                dir.mkdirs()
                File(dir, "$fileName.json").delete()
            }
        }

        // A blank title is replaced with a default string before syncing, so the receiver never
        // gets an empty title.
        val resolvedNoteTitle = if (noteTitle.isBlank())
            context.getString(R.string.session_default_note_title) else noteTitle
        BackupRestorer.syncTranscript(context, fileName, resolvedNoteTitle)

        val note = context.getString(R.string.ocr_direct_note_source, noteTitle) + "\n\n" +
                context.getString(R.string.transcript_section_title) + "\n" + text
        val sessionTitle = if (noteTitle.isBlank())
            context.getString(R.string.client_session_note_title) else noteTitle
        // Returns whatever insertSession returns for the new note, stamped with the current time.
        return repo.workDao.dao.insert(clientId, sessionTitle, note, System.currentTimeMillis())
    }

    suspend fun importSessionsOffline(
        requestId: String,
        clientId: Long,
        sessionIds: Collection<String>,
        context: Context,
        nodeId: String,
        pending: PendingImport
    ): Any? {
        // For example, requestId "r1", clientId 5 and the watch's recordings ["a", "b"] encode to
        // {"requestId":"r1","clientId":5,"sessionIds":["a","b"]} as UTF-8 bytes.
        val request = JSONObject()
            .put("requestId", requestId)
            .put("clientId", clientId)
            .put("sessionIds", JSONArray(sessionIds.toList()))
            .toString()
            .toByteArray(Charsets.UTF_8)

        val delivered = WatchMessenger.send(
            context, nodeId, "/psyclock/audio/offline/import_request"
            , request
        )
        if (!delivered) {
            // A failed send throws IllegalStateException with message "watch_unavailable", so
            // pending is never awaited.
            error("watch_unavailable")
        }
        // Suspends until the pending import completes and returns its result unchanged.
        return pending.await()
    }
}
