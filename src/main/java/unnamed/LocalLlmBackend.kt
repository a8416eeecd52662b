/*
 * The on-device llama model as an LlmClient: generate hands on to LocalLlmManager.generate.
 */
package unnamed

class LocalLlmBackend(private val llm: LocalLlmManager) : LlmClient {
    override fun deviceType() = DeviceType.LOCAL_DEVICE

    override fun generate(prompt: String, maxTokens: Int, temperature: Float, timeoutMs: Long): String =
        llm.generate(prompt, maxTokens, temperature, timeoutMs)
}
