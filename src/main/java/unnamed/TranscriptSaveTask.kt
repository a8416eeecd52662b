/*
 * Handles two jobs. saveTranscript stores a transcript as the secure ASR settings allow and writes
 * it into an existing session. It either keeps the transcript with an expiry time or purges stored
 * copies, then syncs it through BackupRestorer on both paths. Finally it builds a text of source
 * note, section title and transcript for updateSession. mergeClients merges client thirdArg into
 * secondArg, deletes thirdArg, and then resets the four shared form states.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ixvenix.psyclock.R
import java.io.File

class TranscriptSaveTask(
    private val firstArg: ContentNodeSource,
    private val secondArg: Long,
    private val thirdArg: Long,
    private val repository: ClientRepository,
    private val stateIndex: MutableState<String?>,
    private val stage: MutableState<String>,
    private val startTime: MutableState<String?>,
    private val durationMillis: MutableState<String>

) {

    suspend fun saveTranscript(context: Context, sessionTitle : String, transcript : String, transcriptKey : String, sourceName : String): Any?
    {
        val appContext = context.applicationContext
        val prefs = SecurePreferencesOpener.open(appContext, appContext, "psyclock_asr_settings")
        if (prefs.getBoolean("store_transcript", true)) {
            // With storing on, the default is 10080 minutes, so 10080 × 60 000 = 604 800 000 ms is
            // added to the current time. A value of zero or less stores nothing and purges
            // nothing.
            val retentionMin = prefs.getInt("transcript_retention_min", 10080)
            if (retentionMin > 0) {
                // keep the stored transcript until the retention period has passed
                TranscriptDatabase(context).store(retentionMin * 60_000L + System.currentTimeMillis(), transcriptKey, transcript)
            }
        } else {
            // When storing is off, the cleaner purges and the per-key JSON file under
            // filesDir/transcripts is deleted. runCatching ignores a failure in the file step.
            val cleanupContext = context.applicationContext
            val cleaner = TranscriptCleaner(cleanupContext)
            cleaner.prepare()
            cleaner.purge()
            runCatching {
                File(cleanupContext.filesDir, "transcripts").apply { mkdirs() }
                    .resolve("$transcriptKey.json")
                    .delete()
            }
        }
        BackupRestorer.syncTranscript(context, transcriptKey, sessionTitle)
        val detailedText = buildString {
            appendLine(context.getString(R.string.ocr_direct_note_source, sourceName))
            appendLine()
            appendLine(context.getString(R.string.transcript_section_title))
            append(transcript)
        }
        return repository.sessions.updateSession(secondArg, sessionTitle, detailedText, thirdArg)

    }

    suspend fun mergeClients() {
        firstArg.sessionRepository.mergeClients(secondArg, thirdArg, System.currentTimeMillis())
        repository.deleteClient(thirdArg)

        // The fields are cleared only after both repository calls return; if either throws, the
        // form keeps its values and no toast is shown.
        stateIndex.value = null
        stage.value = ""
        startTime.value = null
        durationMillis.value = ""
        val appContext = repository.context
        appContext.showToast(R.string.client_merge_success, appContext, 1)
    }

}
