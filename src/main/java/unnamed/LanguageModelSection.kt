/*
 * The language model part of the settings page: the selected model and whether it is loaded, an
 * optional SHA-256, and per catalog entry a download (CoroutineTask variant 22 from the address the
 * settings give, see ModelDownloader.catalogUrl) that selects the entry and queues its reload
 * (ModelReloadScheduler).
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The object itself serves as the group key passed to startGroup.
 */
object LanguageModelSection {
    @JvmStatic
    fun show(composer: Composer, context: Context) {
        // A group of its own, so its remembered states keep their slots whatever the page shows.
        composer.startGroup(LanguageModelSection)
        val llm = LlmProvider.getInstance(context).llm
        val settings = llm.getAppSettings()
        // remember runs each factory only on the first composition; later recompositions get the
        // stored downloader and states back.
        val downloader = composer.remember { ModelDownloader(context) }
        val sha256 = composer.remember { StateFactory.mutableStateOf("") }
        val status = composer.remember { StateFactory.mutableStateOf("") }
        // Both collected states make the section recompose when the model state or the download
        // progress changes.
        val loaded = StateCollector.collectAsState(llm.state, composer)
        val progress = StateCollector.collectAsState(downloader.state, composer)
        composer.emitLayout(false) {
            composer.text(composer.string(R.string.llm_model_title))
            composer.text(context.getString(R.string.llm_model_selected, settings.modelFilename.value as String))
            composer.text(when (loaded) {
                is LlamaState.Loaded -> context.getString(R.string.llm_model_loaded, loaded.name)
                is LlamaState.Loading -> loaded.message
                else -> composer.string(R.string.llm_model_not_loaded)
            })
            composer.emitTextField(sha256.value as String, { value -> sha256.value = value; kotlin.Unit }) {
                composer.text(composer.string(R.string.llm_model_sha256))
            }
            for (model in ModelCatalog.MODELS) {
                composer.button(context.getString(R.string.llm_model_download, model.filename)) {
                    // The hash field is read and trimmed at click time; each click launches on a
                    // new MainScope that the composition does not cancel.
                    MainScope().launch { download(context, llm, downloader, model, (sha256.value as String).trim(), status) }
                }
            }
            // Progress text shows only while the downloader's state is a DownloadProgress.
            if (progress is DownloadProgress) composer.text(progress.message)
            if ((status.value as String).isNotBlank()) composer.text(status.value as String)
        }
        composer.endGroup(false)
    }

    private suspend fun download(context: Context, llm: LocalLlmManager, downloader: ModelDownloader, model: ModelSpec,
                                 sha256: String, status: MutableState) {
        val settings = llm.getAppSettings()
        // The selection is persisted and pushed to the flows before the download starts, so the
        // chosen entry stays selected even when the download then fails.
        settings.prefs.edit().putString("model_id", model.id).putString("model_revision", "main")
            .putString("model_filename", model.filename).apply()
        settings.modelIdFlow.value = model.id
        settings.modelFilenameFlow.value = model.filename
        // The trimmed hash field text is passed as typed, and the download address comes from the
        // settings through catalogUrl.
        val ref = ModelRef(model.id, model.filename, sha256, ModelDownloader.catalogUrl(settings.prefs, model))
        @Suppress("UNCHECKED_CAST")
        val task = CoroutineTask(downloader, ref, llm.getModelFile(model.filename), null, 22) as suspend CoroutineScope.() -> Any?
        status.value = try {
            withContext(Dispatchers.IO, task)
            // The reload is queued only after the download task returns without throwing.
            ModelReloadScheduler.enqueueModelReload(context)
            context.getString(R.string.llm_model_downloaded, model.filename)
        } catch (e: Exception) {
            context.getString(R.string.llm_model_download_failed, e.message ?: e.javaClass.simpleName)
        }
    }

    private fun <T> Composer.remember(make: () -> T): T {
        // A slot holding anything other than ComposerHelpers.a is returned as is; otherwise make
        // runs and its result is stored for later compositions.
        val slot = rememberedValue()
        @Suppress("UNCHECKED_CAST")
        if (slot !== ComposerHelpers.a) return slot as T
        return make().also { updateRememberedValue(it) }
    }

    private fun Composer.string(id: Int): String = StringResources.stringOf(id, this)

    private fun Composer.text(text: String) {
        TextKt.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, this, 0, 0, 131070)
    }

    private fun Composer.button(label: String, onClick: () -> kotlin.Unit) {
        emitButton({ onClick(); kotlin.Unit }, true) { text(label) }
    }
}
