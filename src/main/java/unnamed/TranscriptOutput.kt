// The text transcribed from an imported recording and the recording's display name.
package unnamed

data class TranscriptOutput(val text: String, val displayName: String)
