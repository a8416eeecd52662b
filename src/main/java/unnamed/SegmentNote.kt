/*
 * The model's note on one segment of a long transcript: the segment's number, its first and last
 * time markers (when the lines carry any) and the note.
 */
package unnamed

data class SegmentNote(val index: Int, val startMarker: String?, val endMarker: String?, val summary: String)
