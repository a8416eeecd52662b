/*
 * The import of the files picked on the session screen (MediaImportHandler's job). The documents and
 * images are read (TextExtractor: text, PDF, OCR) and their cleaned texts shown for review in the
 * screen's import dialog, whose save makes them a session of the selected client. Each audio or
 * video file is transcribed and becomes a session of the client, with the progress (file, count) in
 * the screen's states; one that gives no text, or fails, is named in the error message.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaImportCoroutine(
    private val items: List<*>,
    private val context: Context,
    private val media: List<*>,
    private val messages: ResultWriter,
    private val dependencies: AppDependencies,
    private val currentFileName: ju2,
    private val totalCount: ProgressCounter,
    private val statusMessage: ju2,
    private val processedCount: ProgressCounter,
    private val client: Client?,
    private val durationState: bf4,
    private val importTitle: ju2,
    private val importText: ju2,
    private val importDialogShown: ju2,
    private val scope: bt0,
    private val launcher: ImportJob,
    private val notificationsAllowed: ju2,
    private val importUri: ju2,
    private val documents: ed4,
    private val errorVisible: ju2,
    private val errorMessage: ju2,
    private val importing: ju2,
    private val importFinished: ju2,
    private val progressVisible: ju2,
    completion: tr0?,
) : on1 {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { withContext(Dispatchers.Main) { import() } }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    private suspend fun import() {
        val picked = items.map { it as MediaItem }.filter { !it.isAudio && !it.isVideo }
        if (picked.isNotEmpty()) {
            val texts = picked.map { item ->
                try {
                    SessionUiUtils.cleanOcrText(withContext(Dispatchers.IO) { TextExtractor.extractText(context, item.uri, false).text })
                } catch (e: Exception) {
                    ""
                }
            }
            if (texts.all { it.isBlank() }) {
                SecurePreferencesOpener.show(context, R.string.ocr_document_empty, context, 1)
            } else {
                importTitle.setValue(picked.joinToString(", ") { it.name })
                importText.setValue(texts.filter { it.isNotBlank() }.joinToString("\n\n"))
                importUri.setValue(picked.first().uri.toString())
                importDialogShown.setValue(true)
                mj2.y(scope, null, null, NotificationSender(messages, context, null, 2), 3)
            }
        }
        val clientId = client?.id ?: return
        if (media.isEmpty()) return
        val failed = ArrayList<String>()
        for (item in media) {
            item as MediaItem
            currentFileName.setValue(item.name)
            try {
                val startedAt = System.currentTimeMillis()
                val transcript = withContext(Dispatchers.IO) { TextExtractor.extractText(context, item.uri, false).text }
                if (transcript.isBlank()) {
                    failed.add(item.name)
                } else {
                    SessionUiUtils.createSession(context, dependencies, transcript, clientId,
                        SessionUiUtils.getDurationMinutes(durationState), startedAt, System.currentTimeMillis())
                }
            } catch (e: Exception) {
                failed.add(item.name)
            }
            processedCount.setIntValue(processedCount.getIntValue() + 1)
        }
        val done = context.getString(R.string.session_media_import_done, media.size - failed.size, media.size)
        statusMessage.setValue(done)
        dependencies.setStage(done)
        if (failed.isNotEmpty()) {
            errorMessage.setValue(context.getString(R.string.session_media_import_failed, failed.joinToString(", ")))
            errorVisible.setValue(true)
        }
        importing.setValue(false)
        importFinished.setValue(true)
    }
}
