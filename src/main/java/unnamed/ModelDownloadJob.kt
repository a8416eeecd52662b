/*
 * Downloads a speech model, or marks an existing one active, and reports status text and progress
 * through state holders. After a successful download it saves the folder under "model_folder",
 * then replaces the shared SpeechModelLoader model and starts reloading it. Any failure, including
 * one in the download, ends as an error status built from the exception.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import com.ixvenix.psyclock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModelDownloadJob(
    private val modelInfo: AsrPreset,
    private val useExisting: Boolean,
    private val context: Context,
    private val downloader: ModelDownloader,
    private val prefs: PreferencesHolder2,
    private val folderState: MutableState,
    private val statusState: MutableState,
    private val progress: ProgressReporter
) {
    suspend fun execute() {
        try {
            // With useExisting set, nothing is downloaded, saved or reloaded, and progress goes
            // straight to complete.
            if (useExisting) {
                statusState.value = context.getString(R.string.asr_status_model_active)
                progress.setProgress(1f)
                return
            }
            val callback = ProgressCallback(progress, 1)
            withContext(Dispatchers.IO) {
                downloader.ensureModel(modelInfo, callback)
            }
            prefs.prefs.edit {
                putString("model_folder", modelInfo.expectedFolder)
            }
            folderState.value = modelInfo.expectedFolder
            statusState.value = context.getString(R.string.asr_status_done, modelInfo.baseDir)
            progress.setProgress(1f)
            // Close the currently loaded model, reset its state and load again in the background
            val loadedModel = SpeechModelLoader.instance
            // The shared reference is cleared before the old model is closed, and a close failure
            // is swallowed so the reload still starts.
            SpeechModelLoader.instance = null
            if (loadedModel != null) {
                try {
                    loadedModel.close()
                } catch (e: Throwable) {
                }
            }
            SpeechModelLoader.stateFlow.updateState(null, IdleState.INSTANCE)
            CoroutineScopeFactory.of(SpeechModelLoader.scope).launch { SpeechModelLoader.loadModel(context) }
        } catch (e: Throwable) {
            // Uses the exception's class name when its message is null.
            val message = e.message ?: e::class.java.simpleName
            statusState.value = context.getString(R.string.asr_status_error, message.replace("\n", " "))
        }
    }
}
