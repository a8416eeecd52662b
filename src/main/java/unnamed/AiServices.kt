/*
 * Where report generation finds its language-model pieces: the LLM settings (set up once per
 * process by ReportingHelper), and the process's one model holder, LlmProvider, whose instance gives
 * the report model.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

object AiServices {
    @JvmField val llmHolder = LlmHolder()

    fun init(context: Context) = ReportingHelper.TYPE_DEFAULT.initialize(context)

    fun settings(): AiSettings = AiSettings(ReportingHelper.settings)
}

/** Hands on to LlmProvider. */
class LlmHolder {
    fun get(context: Context): LlmInstance = LlmProvider.getInstance(context)
}

/** A stored setting as its state flow. */
class SettingFlow<T>(val flow: StateFlow<T>)

/** The LLM settings report generation reads, from LlmSettingsRepository. */
@Suppress("UNCHECKED_CAST")
class AiSettings(repo: LlmSettingsRepository) {
    /** The cloud provider is used instead of the local model. */
    val remoteModelEnabled = SettingFlow(repo.ionosCloud as StateFlow<Boolean>)
}

/** The selected local model: its catalog id and its file name. */
@Suppress("UNCHECKED_CAST")
class ModelSettings(repo: LlmSettingsRepository) {
    val selectedModelId = SettingFlow(repo.modelId as StateFlow<String>)
    val modelFileName = SettingFlow(repo.modelFilename as StateFlow<String>)
}
