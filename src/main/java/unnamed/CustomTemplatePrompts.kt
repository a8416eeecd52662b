/*
 * The texts around a user's own report template in one language: header, task, the title line
 * (with a {{title}} placeholder), the rules and the transcript label. The language file's
 * "customTemplatePrompts" object may replace each; loaded prompts are cached per language under
 * the companion's lock.
 */
package unnamed

import android.content.Context
import org.json.JSONObject

class CustomTemplatePrompts(
    val header: String,
    val task: String,
    val titleLine: String,
    val rules: List<String>,
    val transcriptLabel: String,
) {
    companion object {
        /**
         * A plain HashMap keyed by language code with no locking of its own, so any access from
         * more than one thread must hold a shared lock.
         */
        @JvmField val cache: MutableMap<String, CustomTemplatePrompts> = HashMap()

        @JvmStatic
        fun normalizeLanguage(language: String?): String = PromptBuilder.languageCode(language)

        @JvmStatic
        fun load(context: Context, language: String): CustomTemplatePrompts {
            // The match is exact: only "de" picks the German defaults, and any other string, such
            // as "en" or "de-AT", gets the English ones.
            val base = if (language == "de") {
                CustomTemplatePrompts(
                    "Du schreibst eine klinische Dokumentation nach einer eigenen Vorlage.",
                    "Fülle die Vorlage ausschließlich mit Angaben aus dem Transkript.",
                    "Titel: {{title}}",
                    listOf("Erfinde nichts.", "Fehlt eine Angabe, schreibe: nicht erwähnt.", "Keine Meta-Sprache."),
                    "Transkript:",
                )
            } else {
                CustomTemplatePrompts(
                    "You write clinical documentation following a custom template.",
                    "Fill the template only with facts from the transcript.",
                    "Title: {{title}}",
                    listOf("Do not invent anything.", "If an item is missing, write: not mentioned.", "No meta language."),
                    "Transcript:",
                )
            }
            // A failed load and a language file without a "customTemplatePrompts" object both
            // return the built-in defaults unchanged.
            val json = runCatching {
                ReportCatalogUtils.loadLanguageJson(context, language).optJSONObject("customTemplatePrompts")
            }.getOrNull() ?: return base
            // A rules array replaces the default list whole rather than merging with it: ["A",
            // "B"] yields exactly two rules, and an empty array yields none.
            val rules = json.optJSONArray("rules")?.let { array -> List(array.length()) { array.optString(it) } } ?: base.rules
            // Each text key missing from the object keeps its default, while a present key
            // replaces it even when its text is empty.
            return CustomTemplatePrompts(
                json.optString("header", base.header),
                json.optString("task", base.task),
                json.optString("titleLine", base.titleLine),
                rules,
                json.optString("transcriptLabel", base.transcriptLabel),
            )
        }
    }
}
