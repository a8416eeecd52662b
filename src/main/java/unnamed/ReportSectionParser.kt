/*
 * Reads reports by their sections: the catalogued sections of each report type, the text under
 * each title of a report, and what a merged report lacks against its section list.
 */
package unnamed

object ReportSectionParser {
    /** The sections of each catalogued report type, by type key. */
    @JvmStatic
    val sectionsByType: Map<String, List<ReportSection>> by lazy {
        ReportTemplates.templates.mapValues { (_, spec) -> spec.sections }
    }

    /** The body under each title's first heading, up to the next found heading; titles without a heading are absent. */
    @JvmStatic
    fun splitByTitles(text: String, titles: List<Any>): Map<String, String> {
        val hits = titles.map { it.toString().trim() }.filter { it.isNotBlank() }.mapNotNull { title ->
            BackupRestorer.headingPattern(title).find(text, 0)?.let { Triple(title, it.range.first, it.range.last + 1) }
        }.sortedBy { it.second }
        val out = LinkedHashMap<String, String>()
        hits.forEachIndexed { index, hit ->
            val end = hits.getOrNull(index + 1)?.second ?: text.length
            if (hit.first !in out) out[hit.first] = text.substring(minOf(hit.third, end), end).trim()
        }
        return out
    }

    /** Sections of specs without a heading in the text, and prompt lines copied into it. */
    @JvmStatic
    fun findIssues(prompt: String, text: String, specs: List<Any>): List<String> {
        val issues = ArrayList<String>()
        specs.map { it.toString().trim() }.filter { it.isNotBlank() }.forEach { title ->
            if (!BackupRestorer.hasLabel(text, title)) issues.add("Abschnitt fehlt: $title")
        }
        val firstPromptLine = prompt.lineSequence().map { it.trim() }.firstOrNull { it.length >= 30 }
        if (firstPromptLine != null && text.contains(firstPromptLine)) issues.add("Prompt-Text im Bericht")
        return issues
    }
}
