// Stands in for the app's use of an Android port of PDFBox (load a document, strip its text);
// hands on to Apache PDFBox. A document PDFBox cannot read yields no text.
package unnamed

import java.io.IOException
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper

object ImageInput {
    fun extractText(bytes: ByteArray): String =
        try {
            Loader.loadPDF(bytes).use { PDFTextStripper().getText(it) }
        } catch (e: IOException) {
            ""
        }
}
