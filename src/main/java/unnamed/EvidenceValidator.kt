/*
 * Checks a model-written digest against its source: it must not be empty, must not echo the
 * prompt's instructions, and every number it names must occur in the source.
 */
package unnamed

object EvidenceValidator {
    private val echoes = listOf("rules:", "analyze one session segment", "consolidate these evidence notes", "do not invent facts", "merge pass:")

    @JvmStatic
    fun findIssues(digest: String, source: String, kind: String): List<String> {
        val issues = ArrayList<String>()
        if (digest.isBlank()) {
            issues.add("$kind: empty")
            return issues
        }
        val lower = digest.lowercase()
        echoes.filter { lower.contains(it) }.forEach { issues.add("$kind: prompt text repeated ($it)") }
        val sourceNumbers = Regex("\\d+").findAll(source).map { it.value }.toSet()
        Regex("\\d+").findAll(digest.replace(Regex("(?m)^(SOURCE: chunk_\\d+.*|MERGE_PASS_\\d+_BATCH_\\d+)$"), ""))
            .map { it.value }
            .filter { it !in sourceNumbers }
            .distinct()
            .forEach { issues.add("$kind: number not in source ($it)") }
        return issues
    }
}
