/*
 * One section of a report draft: its label and its text.
 */
package unnamed

data class PromptRow(val section: String, val value: String)
