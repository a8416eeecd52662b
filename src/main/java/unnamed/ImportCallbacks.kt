/*
 * What the watch import dialog's cards do. importRecordings asks the watch (nodeId) for the
 * recordings named by keys and shows the transfer in the dialog's states: importing while it runs,
 * total and current as the watch names its recordings and the phone files them. A failure shows its
 * message; onImported gets the keys imported. deleteRecording asks the watch to delete one
 * (ConsentSaveCoroutine variant 4), showing a failure as the message.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportCallbacks(
    private val context: Context,
    private val nodeId: String,
    private val importing: MutableState,
    private val total: ProgressCounter,
    private val current: ProgressCounter,
    private val message: MutableState,
    private val onImported: (List<String>) -> kotlin.Unit,
) {
    fun importRecordings(keys: List<String>) {
        if (importing.getValue() == true) return
        importing.setValue(true)
        message.setValue(null)
        total.setIntValue(0)
        current.setIntValue(0)
        WatchSessionManager.scope.launch {
            val result = runCatching {
                WatchBridge.importRecordings(context, nodeId, keys) { filed, all ->
                    total.setIntValue(all)
                    current.setIntValue(filed)
                }
            }
            importing.setValue(false)
            result.onSuccess(onImported).onFailure { message.setValue(it.message ?: "import_failed") }
        }
    }

    fun deleteRecording(key: String) {
        val onEmpty = object : ym1 { override fun invoke(): Any = kotlin.Unit }
        mj2.y(bt0.of(WatchSessionManager.scope), Dispatchers.Main, null,
            ConsentSaveCoroutine(context, nodeId, key, StateFactory.mutableStateOf(true), StateFactory.mutableStateOf(key), onEmpty, message, null), 3)
    }
}
