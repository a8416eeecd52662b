/*
 * The cloud provider's chat-completions API over okhttp. The base URL is a setting
 * ("cloud_base_url" in the secure settings, the provider's endpoint when unset); each call posts
 * one user message with the model, token budget and temperature, and returns the reply's text.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Each chat call builds a client from this one through newBuilder with its own call timeout, so
 * callers share the base client's settings while each request gets its own deadline.
 */
class IonosChatApi(private val client: OkHttpClient = OkHttpClient()) {

    fun baseUrl(): String {
        val stored = ReportingHelper.settings.prefs.getString(BASE_URL_KEY, null)
        return (if (stored.isNullOrBlank()) DEFAULT_BASE_URL else stored.trim()).trimEnd('/')
    }

    fun chat(apiKey: String, model: String, prompt: String, maxTokens: Int, temperature: Float, timeoutMs: Long): String {
        // A blank key fails before any request is built or sent.
        if (apiKey.isBlank()) throw MissingApiKeyError
        val body = JSONObject()
            .put("model", model)
            .put("messages", JSONArray().put(JSONObject().put("role", "user").put("content", prompt)))
            .put("max_tokens", maxTokens)
            .put("temperature", temperature.toDouble())
        val request = Request.Builder()
            .url(baseUrl() + "/chat/completions")
            .header("Authorization", "Bearer " + apiKey.trim())
            .header("Accept", "application/json")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // The timeout is raised to at least 1 ms because OkHttp reads a zero call timeout as no
        // timeout; timeoutMs 0 therefore times out almost at once instead of waiting without
        // limit.
        val call = client.newBuilder().callTimeout(timeoutMs.coerceAtLeast(1L), TimeUnit.MILLISECONDS).build().newCall(request)
        // use closes the response on every path, including the throws below.
        call.execute().use { response ->
            val text = response.body?.string().orEmpty()
            // Key refusals are checked before the general success test so they surface as
            // InvalidApiKeyException rather than IllegalStateException.
            if (response.code == 401 || response.code == 403) {
                throw InvalidApiKeyException("HTTP " + response.code)
            }
            if (!response.isSuccessful) {
                throw IllegalStateException("HTTP " + response.code + " " + errorMessage(text))
            }
            val choices = JSONObject(text).optJSONArray("choices")
            // Any missing level (choices, first entry, message, content) yields an empty string,
            // which the next line turns into an error.
            val content = choices?.optJSONObject(0)?.optJSONObject("message")?.optString("content").orEmpty()
            if (content.isBlank()) throw IllegalStateException("Empty reply from the cloud language model")
            return content.trim()
        }
    }

    // The provider's error text ({"error":{"message":...}} or {"message":...}), else the body itself.
    private fun errorMessage(body: String): String {
        // A body that is not JSON is reported as its first 300 characters.
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return body.take(300)
        val error = json.opt("error")
        return when {
            error is JSONObject -> error.optString("message")
            error is String -> error
            else -> json.optString("message", body.take(300))
        }
    }

    companion object {
        const val BASE_URL_KEY = "cloud_base_url"
        const val DEFAULT_BASE_URL = "https://openai.inference.de-txl.ionos.com/v1"
    }
}
