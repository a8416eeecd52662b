/*
 * The evidence digest of a transcript: the text, the segment notes it came from, the issues its
 * check found and whether it was reduced from a longer text.
 */
package unnamed

data class EvidenceDigest(val text: String, val notes: List<SegmentNote>, val issues: List<String>, val reduced: Boolean) {
    constructor(text: String, notes: List<SegmentNote>, reduced: Boolean) : this(text, notes, emptyList(), reduced)
}
