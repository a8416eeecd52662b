/*
 * Tells when a generated note stands mostly on no-entry markers although its source has text, and
 * names that finding in the note's language.
 */
package unnamed

object EntryHelper {
    @JvmStatic
    fun matchesEntry(source: String, sourceContext: String, sections: String): Boolean {
        if (source.isBlank() && sourceContext.isBlank()) return false
        val values = sections.lines().map { it.substringAfter(':').trim() }.filter { it.isNotBlank() }
        if (values.isEmpty()) return true
        return values.count { ReportTextCleaner.isNoEntryText(it) } * 2 > values.size
    }

    @JvmStatic
    fun entryLabel(language: String): String = when (PromptBuilder.languageCode(language)) {
        "de" -> "Die meisten Abschnitte haben keinen Beleg in der Quelle."
        else -> "Most sections have no support in the source."
    }
}
