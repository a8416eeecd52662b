// A document read on the session screen (a photo's OCR text), waiting in its documents list: its id, source and cleaned text.
package unnamed

data class ScannedDocument(val id: Long, val sourceLabel: String, val text: String)
