/*
 * Reads a text field of a model's JSON answer: trimmed, with a missing, null or blank value giving
 * the fallback.
 */
package unnamed

import org.json.JSONObject

object JsonUtils {
    @JvmStatic
    fun optText(json: JSONObject, key: String, fallback: String): String {
        if (!json.has(key) || json.isNull(key)) return fallback
        return json.optString(key, fallback).trim().ifBlank { fallback }
    }
}
