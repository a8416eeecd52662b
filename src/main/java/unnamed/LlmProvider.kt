/*
 * The process's one on-device language model, made on first use from the application context.
 */
package unnamed

import android.content.Context

object LlmProvider {
    @Volatile private var instance: LlmInstance? = null

    @JvmStatic
    fun getInstance(context: Context): LlmInstance =
        instance ?: synchronized(this) {
            instance ?: LlmInstance(LocalLlmManager(context.applicationContext)).also { instance = it }
        }
}

class LlmInstance(val llm: LocalLlmManager) {
    /** The model as report generation uses it. */
    val manager: ReportLlmManager by lazy { ReportLlmManager(llm) }
}

