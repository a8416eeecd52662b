/*
 * The report types of the bundled catalog (assets report_type_catalog.json, an array of objects
 * with id and title), for naming a report type; empty when the app ships no catalog. Read once.
 */
package unnamed

import android.content.Context
import org.json.JSONArray

object ReportTypeLoader {
    data class Entry(val id: String, val title: String)

    @Volatile
    private var cached: List<Entry>? = null

    @JvmStatic
    fun loadReportTypes(context: Context): List<Entry> {
        cached?.let { return it }
        val text = runCatching {
            context.applicationContext.assets.open("report_type_catalog.json").bufferedReader().use { it.readText() }
        }.getOrDefault("")
        val entries = runCatching {
            val array = JSONArray(text)
            (0 until array.length()).mapNotNull { index ->
                val item = array.optJSONObject(index) ?: return@mapNotNull null
                val id = item.optString("id").trim()
                // Like the report catalog: a type without a title is named by its id.
                if (id.isBlank()) null else Entry(id, item.optString("title").trim().ifBlank { id })
            }
        }.getOrDefault(emptyList())
        cached = entries
        return entries
    }
}
