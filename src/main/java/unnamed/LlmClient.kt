/*
 * A language model the notes and reports ask for text: the local llama engine (LocalLlmBackend) or
 * the cloud provider (LlmClient(api, apiKey, model)). complete is generate with a request's settings.
 */
package unnamed

interface LlmClient {
    fun deviceType(): DeviceType

    fun generate(prompt: String, maxTokens: Int, temperature: Float, timeoutMs: Long): String

    fun complete(prompt: String, maxTokens: Int, temperature: Float, timeoutMs: Long): String =
        generate(prompt, maxTokens, temperature, timeoutMs)
}

/** The cloud provider's model with the stored API key. */
fun LlmClient(api: IonosChatApi, apiKey: String, model: String): LlmClient = object : LlmClient {
    override fun deviceType() = DeviceType.CLOUD

    override fun generate(prompt: String, maxTokens: Int, temperature: Float, timeoutMs: Long): String =
        api.chat(apiKey, model, prompt, maxTokens, temperature, timeoutMs)
}
