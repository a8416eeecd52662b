/*
 * A document import into a stored session (CaseDispatchAction case 1): the text of the document whose
 * URI the state holds (TextExtractor: text, PDF, OCR or transcription) is added to the session's note.
 * The busy flag is set while it runs; a failure's message goes to the message state.
 */
package unnamed

import android.net.Uri
import com.ixvenix.psyclock.R
import com.ixvenix.psyclock.mobile.data.db.MobileDb
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportFlow(
    private val dependencies: AppDependencies,
    private val session: SessionNote,
    private val timer: Timer,
    private val uriState: ju2,
    private val busy: ju2,
    private val message: ju2,
    completion: tr0?,
) : on1 {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { import() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    private suspend fun import() {
        val uri = uriState.getValue()?.toString() ?: return
        val context = dependencies.context
        busy.setValue(true)
        try {
            val text = withContext(Dispatchers.IO) { TextExtractor.extractText(context, Uri.parse(uri), false).text }
            val cleaned = SessionUiUtils.cleanOcrText(text)
            if (cleaned.isBlank()) {
                message.setValue(context.getString(R.string.ocr_document_empty))
                return
            }
            withContext(Dispatchers.IO) {
                MobileDb.Companion.getInstance(context).sessionNoteDao()
                    .updateTitleAndBody(session.id, session.title, session.transcript + "\n\n" + cleaned)
            }
            uriState.setValue(null)
        } catch (e: Exception) {
            message.setValue(e.message ?: e.toString())
        } finally {
            busy.setValue(false)
        }
    }
}
