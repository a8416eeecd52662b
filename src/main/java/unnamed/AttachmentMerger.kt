/*
 * Adds the texts of a session's attachments to its source text under a heading in the report
 * language; blank attachments are left out.
 */
package unnamed

object AttachmentMerger {
    @JvmStatic
    fun merge(text: String, language: String, attachments: List<String>): String {
        val parts = attachments.map { it.trim() }.filter { it.isNotBlank() }
        if (parts.isEmpty()) return text
        val heading = if (PromptBuilder.languageCode(language) == "de") "Anhänge:" else "Attachments:"
        return (text.trim() + "\n\n" + heading + "\n" + parts.joinToString("\n\n")).trim()
    }
}
