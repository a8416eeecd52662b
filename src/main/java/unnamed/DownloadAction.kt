/*
 * The speech model card's button: runs ModelDownloadJob for the card's preset in the card's scope
 * (a download unless the preset's model is the active one), with the card's status text, folder
 * and progress states.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.launch

class DownloadAction(
    private val context: Context,
    private val scope: StateProvider,
    private val statusState: MutableState,
    private val progress: ProgressReporter,
    private val preset: AsrPreset,
    private val active: Boolean,
    private val downloader: ModelDownloader,
    private val prefs: PreferencesHolder2,
    private val folderState: MutableState,
) : Action0 {
    override fun invoke(): Any {
        CoroutineScopeFactory.of(scope).launch {
            ModelDownloadJob(preset, active, context, downloader, prefs, folderState, statusState, progress).execute()
        }
        return Unit.INSTANCE
    }
}
