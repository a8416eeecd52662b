/*
 * The camera's answer for a document photo: a taken photo is read by OCR (TextExtractor) and its
 * cleaned text added to the session's documents (SessionUiUtils.addScannedDocument); a failed one
 * shows that the photo could not be taken.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.ixvenix.psyclock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class s4(
    @JvmField val context: Context, @JvmField val photoUri: ju2, @JvmField val documents: ed4, @JvmField val scope: bt0,
    @JvmField val snackbar: ResultWriter, @JvmField val kind: Int,
) : an1 {
    override fun invoke(value: Any?): Any? {
        val uri = photoUri.getValue() as String?
        synchronized(CaptureState.lock) { CaptureState.externalCapture = false }
        if (value != true || uri == null) {
            SecurePreferencesOpener.show(context, R.string.ocr_photo_failed, context, 0)
            return Unit
        }
        mj2.y(scope, Dispatchers.Main, null, ScreenJob {
            val text = withContext(Dispatchers.IO) { TextExtractor.extractText(context, Uri.parse(uri), true).text }
            SessionUiUtils.addScannedDocument(context, documents, scope, snackbar, text, context.getString(R.string.ocr_take_photo))
        }, 3)
        return Unit
    }
}
