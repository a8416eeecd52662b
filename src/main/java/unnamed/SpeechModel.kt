/*
 * Reads the text out of a Vosk result: "text" of a final result, "partial" of a partial one;
 * anything else, or JSON that does not parse, gives an empty text.
 */
package unnamed

import org.json.JSONObject

object SpeechModel {
    @JvmStatic
    fun parse(json: String?): String {
        val result = runCatching { JSONObject(json ?: "") }.getOrNull() ?: return ""
        return result.optString("text", result.optString("partial", "")).trim()
    }
}
