/*
 * The language model as report generation uses it: waits for the local model (LocalLlmManager),
 * and writes one report category's text through the report pipeline (ReportGenerator, on the local
 * model or the cloud provider as the settings say) within a time limit.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull

class ReportLlmManager(private val llm: LocalLlmManager) {
    val context: Context get() = llm.context

    private val stateFlow = MutableStateFlow<LlmModelState>(LlmModelState.Idle)
    val state: StateFlow<LlmModelState> get() = stateFlow

    fun isModelLoaded(): Boolean = llm.isReady()

    fun config(): ModelSettings = ModelSettings(llm.getAppSettings())

    fun modelFile(fileName: String): File = llm.getModelFile(fileName)

    /** Loads the selected model if needed and waits for it up to timeoutMs, polling every pollMs. */
    suspend fun awaitReady(timeoutMs: Long, pollMs: Long): Boolean {
        stateFlow.value = LlmModelState.Loading(context.getString(R.string.llama_loading_model))
        val ready = llm.waitUntilReady(timeoutMs, pollMs)
        stateFlow.value = if (ready) LlmModelState.Idle else LlmModelState.Failed(context.getString(R.string.ai_chat_model_not_ready))
        return ready
    }

    /**
     * Writes the category's report from the source text and the attachments' text (plain text and
     * PDF; other formats have no reader here). The type's prompt template, when it has one, is the
     * template; the report language decides the output language. A run past timeoutMs is stopped
     * and comes back empty with a timeout issue.
     */
    suspend fun generateReport(
        category: ReportCategory,
        text: String,
        attachments: List<AttachmentData>,
        language: String,
        timeoutMs: Long
    ): GeneratedReport {
        val attachmentTexts = attachments.mapNotNull { attachment ->
            val body = when {
                attachment.mimeType == "application/pdf" -> ImageInput.extractText(attachment.bytes)
                attachment.mimeType.startsWith("text/") -> attachment.bytes.toString(Charsets.UTF_8)
                else -> ""
            }.trim()
            if (body.isBlank()) null else attachment.name + ":\n" + body
        }
        val template = category.type.xmlPrompt
        val result = withTimeoutOrNull(timeoutMs) {
            runInterruptible(Dispatchers.IO) {
                ReportGenerator.generate(context, category.id, text, template, null, attachmentTexts, language)
            }
        } ?: return GeneratedReport("", "", "", emptyList(), listOf(context.getString(R.string.reports_generation_timeout)))
        val notes = result.second as GeneratedNotes
        @Suppress("UNCHECKED_CAST")
        return GeneratedReport(
            notes.title ?: "",
            notes.summary,
            notes.report ?: "",
            (notes.missing as List<Any?>).map { it.toString() },
            (notes.generationIssues as List<Any?>).map { it.toString() }
        )
    }
}
