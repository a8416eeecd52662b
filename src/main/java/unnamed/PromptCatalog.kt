/*
 * The note prompt texts of one language, read from the language file's "promptCatalog" object:
 * note types by id, style hints by style key, and the shared texts. Catalogs are cached per
 * language under the companion's lock.
 */
package unnamed

import org.json.JSONObject

class PromptCatalog(json: JSONObject) {
    val noteTypes: JSONObject = json.optJSONObject("noteTypes") ?: JSONObject()
    val styleHints: JSONObject = json.optJSONObject("styleHints") ?: JSONObject()
    val texts: JSONObject = json.optJSONObject("texts") ?: JSONObject()

    companion object {
        @JvmField val cache: MutableMap<String, PromptCatalog> = HashMap()

        @JvmStatic
        fun normalizeLanguage(language: String?): String = PromptBuilder.languageCode(language)
    }
}
