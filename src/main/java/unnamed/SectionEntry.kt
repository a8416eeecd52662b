/*
 * A section label with the text the model wrote for it.
 */
package unnamed

data class SectionEntry(val label: String, val value: String)
