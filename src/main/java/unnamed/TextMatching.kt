/*
 * Normalizes headings and missing-list entries for matching: hands on to ReportValidator.normalize
 * (lower case, umlauts spelled out, whitespace collapsed).
 */
package unnamed

object TextMatching {
    fun normalize(text: String): String = ReportValidator.normalize(text).trim()
}
