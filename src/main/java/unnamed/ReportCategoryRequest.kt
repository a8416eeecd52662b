/*
 * One report category a generation payload asks for. A payload file holds the requested categories
 * as header lines ("id", or "id<TAB>title"), a NUL character, then the source text (the form
 * ReportUtilsKt.readAndDeleteReport reads).
 */
package unnamed

data class ReportCategoryRequest(val id: String, val title: String) {
    companion object {
        /** The source text and the requests; a text without a NUL has no requests. */
        fun decodePayload(content: String): Pair<String, List<ReportCategoryRequest>> {
            val end = content.indexOf('\u0000')
            if (end < 0) return "" to emptyList()
            val requests = content.substring(0, end).lineSequence()
                .filter { it.isNotBlank() }
                .map { line ->
                    val id = line.substringBefore('\t').trim()
                    ReportCategoryRequest(id, line.substringAfter('\t', "").trim().ifBlank { id })
                }
                .toList()
            return content.substring(end + 1) to requests
        }
    }
}
