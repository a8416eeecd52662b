/*
 * The text a transcription of one recording produced.
 */
package unnamed

data class PartialSettings(val value: String)
