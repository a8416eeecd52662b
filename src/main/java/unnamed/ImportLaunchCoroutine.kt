/*
 * Kind 0: the scanned pages waiting on the session screen (each its cleaned OCR text) become one
 * session of the client: their texts, in order, saved through SessionUiUtils.importDocument's direct
 * path (the screen's card hands it the import dialog's states, not the consent ones its other path sets).
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ImportLaunchCoroutine(
    private val items: Collection<*>,
    private val client: Client?,
    private val context: Context,
    private val durationState: bf4,
    private val dependencies: AppDependencies,
    private val messages: ResultWriter,
    private val consentClientId: ju2,
    private val consentAccepted: ju2,
    private val consentDialogShown: ju2,
    private val scope: bt0,
    private val launcher: ImportJob,
    private val importResult: ju2,
    private val consentAction: ju2,
    completion: tr0?,
    private val kind: Int,
) : on1 {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { import() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    private suspend fun import() {
        val documents = items.filterIsInstance<ScannedDocument>()
        if (documents.isEmpty()) return
        // Off the main thread: importDocument's success message waits (mj2.S) until it is dismissed there.
        withContext(Dispatchers.IO) {
            SessionUiUtils.importDocument(
                client, context, durationState, dependencies, messages, consentClientId, consentAccepted,
                consentDialogShown, scope, launcher as oj2, importResult, consentAction,
                documents.joinToString("\n\n") { it.text }, documents.joinToString(", ") { it.sourceLabel }, false,
            )
        }
    }
}
