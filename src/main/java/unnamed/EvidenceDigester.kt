/*
 * Pieces of the evidence digest of a long transcript: a token estimate, cutting lines into
 * numbered segments with their first and last time marks, cleaning a model answer, an extractive
 * summary of a segment when the model gives none, and cutting a digest to a length at a line end.
 */
package unnamed

object EvidenceDigester {
    private val timeMark = Regex("\\b(\\d{1,2}:\\d{2}(?::\\d{2})?)\\b")

    /** About four characters or three quarters of a word per token, whichever is more. */
    @JvmStatic
    fun estimateTokens(text: String): Int {
        val words = text.split(Regex("\\s+")).count { it.isNotBlank() }
        return maxOf((text.length + 3) / 4, (words * 4 + 2) / 3)
    }

    @JvmStatic
    fun buildSegment(lines: List<String>, index: Int): TranscriptSegment {
        val start = lines.firstNotNullOfOrNull { timeMark.find(it)?.value }
        val end = lines.asReversed().firstNotNullOfOrNull { line -> timeMark.findAll(line).lastOrNull()?.value }
        return TranscriptSegment(index, lines.joinToString("\n").trim(), start, end)
    }

    /** The prompts are written in English and name the answer's language themselves. */
    @JvmStatic
    fun localizePrompt(language: ReportLanguage, prompt: String): String =
        if (language == ReportLanguage.EN) prompt.trim() else prompt.trim() + "\nLanguage: " + language.displayName + "."

    /** Drops reasoning blocks, code fences, end markers and blank lines from a model answer. */
    @JvmStatic
    fun cleanResponse(response: String): String =
        response.replace(Regex("(?s)<think>.*?</think>"), "")
            .replace("```", "")
            .replace(Regex("\\[END_[A-Z_]+\\]"), "")
            .replace("\r", "")
            .lines()
            .map { it.trimEnd() }
            .filter { it.isNotBlank() }
            .joinToString("\n")
            .trim()

    /** The segment's longer sentences, up to eight, in their order, as dash lines. */
    @JvmStatic
    fun extractiveSummary(material: String): String {
        val sentences = material.replace("\r", "")
            .split(Regex("(?<=[.!?])\\s+|\\n+"))
            .map { it.trim() }
            .filter { it.split(Regex("\\s+")).size >= 4 }
        return sentences.take(8).joinToString("\n") { "- $it" }.take(1200).trim()
    }

    /** The text when it fits, else its lines up to the limit (at least a cut of the first line). */
    @JvmStatic
    fun limitLength(limit: Int, text: String): String {
        val trimmed = text.trim()
        if (trimmed.length <= limit) return trimmed
        val cut = trimmed.take(limit)
        val lineEnd = cut.lastIndexOf('\n')
        return (if (lineEnd > limit / 2) cut.substring(0, lineEnd) else cut).trim()
    }
}
