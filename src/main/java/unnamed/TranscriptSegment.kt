/*
 * A segment of a long transcript: its number, its text and its first and last time markers.
 */
package unnamed

data class TranscriptSegment(val index: Int, val text: String, val startMarker: String?, val endMarker: String?) {
    /** "chunk_2 [00:01-00:05]", with "unknown" for a missing marker. */
    fun label(): String = "chunk_$index [${startMarker ?: "unknown"}-${endMarker ?: "unknown"}]"
}
