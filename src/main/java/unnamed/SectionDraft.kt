/*
 * A drafted report section: its title and body.
 */
package unnamed

data class SectionDraft(val title: String, val body: String)
