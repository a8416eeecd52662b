/*
 * How a report is generated: passes per section, the token budget per request, whether each
 * section is generated on its own, whether a summary is added, and whether sections named in
 * validation findings are rewritten.
 */
package unnamed

data class LayoutSpec(
    val sectionLimit: Int,
    val wordLimit: Int,
    val perSection: Boolean,
    val withSummary: Boolean,
    val repairSections: Boolean,
)

/** The generation settings of a session's notes are a LayoutSpec. */
typealias SessionSettings = LayoutSpec
