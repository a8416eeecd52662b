// The text read from an imported file, a short note on how it was read, and whether OCR read it.
package unnamed

data class ExtractedText(val text: String, val note: String, val usedOcr: Boolean)
