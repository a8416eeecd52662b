/*
 * Turns a content Uri into plain text plus a short note and an OCR flag, choosing a strategy from
 * the display name's extension, the resolver's MIME type and byte signatures. Images go straight
 * to ML Kit text recognition and audio or video to MediaTranscriber. All other content is read
 * fully into memory and routed to plain decoding, tag stripping, ZIP-entry extraction or the PDF
 * path. The PDF path always runs both ImageInput.extractText and page-by-page OCR on rendered
 * bitmaps. It then drops candidates that look like PDF object syntax and picks one with scoreText
 * and a readability check. Most failures inside the extractors become empty strings instead of
 * exceptions.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.zip.ZipInputStream
import kotlin.text.RegexOption

/**
 * Holds no mutable state; each OCR path creates and closes its own TextRecognizer, so calls share
 * only the constant sets below.
 */
object TextExtractor {
    /**
     * Compared with the lower-cased text after the last dot of the display name; matching here
     * selects the first branch of the final when, ahead of MIME type and byte sniffing.
     */
    private val TEXT_EXTENSIONS = setOf(
        "txt",
        "csv",
        "",
        "log",
        "json",
        "yaml",
        "",
        "ini",
        "properties",
        "tsv"
    )

    /**
     * Checked together with an image/ MIME prefix before any bytes are read, so matching files
     * never reach the byte-based branches.
     */
    private val IMAGE_EXTENSIONS = setOf(
        "jpg",
        "jpeg",
        "png",
        "",
        "heic",
        "heif",
        "bmp",
    )

    /**
     * Checked after the image test, so an image/ MIME type wins over a media extension.
     */
    private val MEDIA_EXTENSIONS = setOf(
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
    )

    /**
     * Content matching these extensions is decoded with CharsetDefaults.PRIMARY and passed through
     * htmlToText.
     */
    private val XML_EXTENSIONS = setOf(
        "",
        "",
        "",
        ""
    )

    /**
     * Exact, lower-case MIME matches, because the resolver type is lower-cased before comparison.
     */
    private val XML_MIME_TYPES = setOf(
        "application/xml",
        "text/xml",
        "text/html",
        "application/xhtml+xml"
    )

    /**
     * The OCR calls block the current thread through Tasks.await even though this function is
     * suspend. The image and media checks come first and return early, so only the remaining types
     * pay for reading the whole stream.
     */
    suspend fun extractText(context: Context, uri: Uri, preferOcrFirst: Boolean): ExtractedText {
        // Used both as the fallback display name and as the result when the cursor has no
        // DISPLAY_NAME column or no rows.
        val fileName = uri.lastPathSegment ?: "document"
        // Any exception from the provider query is swallowed by runCatching and also falls back to
        // fileName.
        val displayName = runCatching {
            context.contentResolver.query(
                uri,
                arrayOf(OpenableColumns.DISPLAY_NAME),
                null,
                null,
                null,
            )?.use { cursor ->
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex >= 0 && cursor.moveToFirst()) cursor.getString(columnIndex) else fileName
            } ?: fileName
        }.getOrDefault(fileName)

        // Example: "Report.Final.PDF" gives "pdf"; a name without a dot gives an empty extension.
        val extension = displayName.substringAfterLast('.', "").lowercase()
        // A provider that reports no type yields an empty string, which matches none of the prefix
        // or set checks below.
        val mimeType = context.contentResolver.getType(uri).orEmpty().lowercase()

        // usedOcr stays true even when recognition throws and the text is empty, so callers can
        // tell OCR was attempted.
        if (mimeType.startsWith("image/") || extension in IMAGE_EXTENSIONS) {
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            return try {
                val text = Tasks.await(recognizer.process(InputImage.fromFilePath(context, uri))).text.trim()
                ExtractedText(text = text, note = "", usedOcr = true)
            } catch (e: Exception) {
                ExtractedText(text = "", note = "", usedOcr = true)
            } finally {
                // Closing in finally releases the recognizer on both success and failure.
                recognizer.close()
            }
        }

        if (
            mimeType.startsWith("audio/") ||
            mimeType.startsWith("video/") ||
            extension in MEDIA_EXTENSIONS
        ) {
            // Any transcription failure yields an empty transcript, but the transcript note is
            // still returned.
            val transcript = runCatching {
                MediaTranscriber.transcribe(context, uri).text.trim()
            }.getOrDefault("")
            return ExtractedText(text = transcript, note = "Transkript", usedOcr = false)
        }

        // A provider that returns no stream short-circuits with the unreadable note rather than
        // throwing.
        val inputStream = context.contentResolver.openInputStream(uri)
            ?: return ExtractedText(text = "", note = "Nicht lesbar", usedOcr = false)

        // The whole content is buffered once; every sniff and extractor below works on this single
        // array, so very large files are held entirely in memory.
        val bytes = inputStream.use { stream ->
            ByteArrayOutputStream().let { output ->
                stream.copyTo(output)
                output.toByteArray()
            }
        }

        // These flags let content be recognized even when the extension or MIME type is missing or
        // wrong.
        val looksLikePdf = bytes.startsWithBytes("")
        val looksLikeDocx = bytes.containsBytesAt("word/")
        val looksLikeXlsx = bytes.containsBytesAt("")
        val looksLikePptx = bytes.containsBytesAt("")
        // ODT and EPUB need both the fixed prefix and their mimetype entry text somewhere in the
        // bytes, so they are told apart from other ZIP files.
        val looksLikeOdt = bytes.startsWithBytes("") &&
            bytes.indexOfBytes("mimetypeapplication/vnd.oasis.opendocument.text") >= 0
        val looksLikeEpub = bytes.startsWithBytes("") &&
            bytes.indexOfBytes("mimetypeapplication/epub+zip") >= 0
        // Binary when at most 75% of the first 4096 bytes read as text characters.
        val looksLikeBinary = !looksLikePdf &&
            !looksLikeDocx &&
            !looksLikeXlsx &&
            !looksLikePptx &&
            !looksLikeOdt &&
            !looksLikeEpub &&
            (bytes.isEmpty() ||
                bytes.take(4096).count { byte ->
                    val char = byte.towideChar()
                    // Example: 1000 bytes with 800 counted characters gives 0.8 and is treated as
                    // text, while exactly 750 gives 0.75 and is treated as binary. An empty array
                    // is always binary.
                    char.isLetterOrDigit() ||
                        char.isWhitespace() ||
                        char in setOf<Char>()
                }.toDouble() / bytes.take(4096).size <= 0.75)

        // The first matching branch wins, so order matters. Because the text/ prefix is tested
        // before XML_MIME_TYPES, text/html and text/xml go through decodeText unless the extension
        // matches XML_EXTENSIONS.
        return when {
            extension in TEXT_EXTENSIONS -> ExtractedText(decodeText(bytes), "Text", false)
            mimeType.startsWith("text/") -> ExtractedText(decodeText(bytes), "Text", false)
            extension in XML_EXTENSIONS || mimeType in XML_MIME_TYPES ->
                ExtractedText(htmlToText(String(bytes, CharsetDefaults.PRIMARY)), "Markup-Text", false)
            // Native extraction and OCR both run on every PDF, even when the native text is
            // already good.
            extension == "pdf" || mimeType == "application/pdf" || looksLikePdf -> {
                val nativeText = extractPdfTextWithPdfBox(bytes)
                // Normalizing here strips PDF-syntax lines from OCR output the same way
                // extractPdfTextWithPdfBox does for native text.
                val ocrText = extractPdfTextWithOcr(context, bytes).normalizeText()
                // preferOcrFirst only decides which source is first; the first candidate gets the
                // fast-accept check and also wins score ties, since maxByOrNull keeps the first
                // maximum.
                val candidates = buildList {
                    if (preferOcrFirst) {
                        add(ocrText.trim())
                        add(nativeText.trim())
                    } else {
                        add(nativeText.trim())
                        add(ocrText.trim())
                    }
                }
                // Drops candidates that look like raw PDF structure instead of document text.
                val mergedCandidates = candidates.filter { candidate ->
                    if (candidate.isBlank()) {
                        return@filter false
                    }
                    val normalized = candidate.lowercase(Locale.ROOT)
                    val trimmed = candidate.trim()
                    // Prose shortcut: a candidate of at least 80 characters with at least 8
                    // letter-bearing words, at least 2 words of three letters or fewer and at
                    // least one punctuation mark is kept without the marker checks.
                    if (trimmed.length >= 80) {
                        val words = trimmed.split(Regex("")).filter { word -> word.any { it.isLetter() } }
                        if (words.size >= 8) {
                            val shortWords = words.count { it.length <= 3 }
                            val punctuation = trimmed.count { it == '.' || it == ',' || it == ';' || it == ':' }
                            if (shortWords >= 2 && punctuation >= 1) {
                                return@filter true
                            }
                        }
                    }
                    // Substring hits, so "endobj" alone already counts twice, once for "obj" and
                    // once for "endobj", and is enough to drop a candidate.
                    val markerHits = listOf(
                        "structtreeroot", "parenttree", "fontdescriptor", "cidset",
                        "type0", "truetype", "tounicode", "obj", "endobj", "", "trailer",
                        "catalog", "pagelabels", "markinfo", "metadata", "xobject"
                    ).count { normalized.contains(it) }
                    if (markerHits >= 2) {
                        return@filter false
                    }
                    val tokens = normalized.split(Regex("")).filter { it.isNotBlank() }
                    if (tokens.isNotEmpty()) {
                        val marked = tokens.count { token ->
                            token in setOf(
                                "type", "font", "struct", "root", "pages", "obj",
                                "", "trailer", "catalog", "name", "length",
                                "filter", "decode", "mediabox", "resources", "contents"
                            )
                        }
                        // Dropped when at least four tokens are structural and they make up a
                        // third or more. Example: 4 of 12 tokens gives 12 >= 12 and is dropped; 4
                        // of 13 gives 12 < 13 and is kept.
                        if (marked >= 4 && marked * 3 >= tokens.size) {
                            return@filter false
                        }
                    }
                    true
                }

                // When every candidate was rejected, each one is cleaned line by line and the
                // best-scoring non-blank result is used. If cleaning empties all of them, the raw
                // candidates are scored instead, so some text is still returned when any candidate
                // was non-blank.
                val merged = if (mergedCandidates.isEmpty()) {
                    val cleaned = candidates.map { it.filterLines() }
                        .map { it.trim() }
                        .filter { it.isNotBlank() }
                    (if (cleaned.isNotEmpty()) cleaned else candidates).maxByOrNull(::scoreText).orEmpty()
                } else {
                    val preferred = mergedCandidates.first()
                    // The preferred candidate is accepted when it scores at least 35 and passes
                    // the readability check; otherwise the highest-scoring survivor is used.
                    if (scoreText(preferred) >= 35 && preferred.scoreLooksLikeReadableContent()) {
                        preferred
                    } else {
                        mergedCandidates.maxByOrNull(::scoreText).orEmpty()
                    }
                }
                val text = merged.trim()
                // Exact equality with the OCR text decides the flag, so identical native and OCR
                // output also reports OCR. Cleaned fallback text that differs from ocrText reports
                // false.
                val usedOcr = text.isNotBlank() && text == ocrText && ocrText.isNotBlank()
                ExtractedText(
                    text = text,
                    note =
                        when {
                            // The first true condition picks the note; native text takes
                            // precedence over the OCR-blank case.
                            usedOcr -> ""
                            nativeText.isNotBlank() -> "PDF-Text"
                            ocrText.isBlank() -> "PDF"
                            else -> ""
                        },
                    usedOcr = usedOcr,
                )
            }
            // The Office and ODF branches follow the PDF branch, so a file that sniffs as PDF
            // never reaches them.
            extension == "" || mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" ||
                looksLikeDocx ->
                ExtractedText(extractDocx(bytes), "", false)
            extension == "" || mimeType == "application/vnd.oasis.opendocument.text" ||
                looksLikeOdt ->
                ExtractedText(extractOdt(bytes), "", false)
            extension == "" || mimeType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" ||
                looksLikeXlsx ->
                ExtractedText(extractXlsx(bytes), "", false)
            extension == "" || mimeType == "application/vnd.openxmlformats-officedocument.presentationml.presentation" ||
                looksLikePptx ->
                ExtractedText(extractPptx(bytes), "", false)
            extension == "epub" || mimeType == "application/epub+zip" || looksLikeEpub ->
                ExtractedText(extractEpub(bytes), "EPUB", false)
            // Legacy Word and RTF content is decoded as plain characters, not parsed, so control
            // words and binary parts stay in the result.
            extension == "doc" || extension == "" || mimeType == "application/msword" || mimeType == "application/rtf" ->
                ExtractedText(decodeText(bytes), "Dokumenttext", false)
            else -> ExtractedText(
                text = if (looksLikeBinary) "" else decodeText(bytes),
                note = if (looksLikeBinary) "Nicht lesbar" else "Dokumenttext",
                usedOcr = false,
            )
        }
    }

    /**
     * Only XML parts under word/ whose names contain one of these section words are read; text
     * appears in ZIP entry order, not in document order.
     */
    private fun extractDocx(bytes: ByteArray): String = bytes.extractZipText { entryName ->
        entryName.startsWith("word/") && entryName.endsWith(".xml") &&
            (entryName.contains("document") ||
                entryName.contains("header") ||
                entryName.contains("footer") ||
                entryName.contains("footnotes") ||
                entryName.contains("endnotes"))
    }

    /**
     * Styles are included as well as content, so text stored in styles such as headers is
     * extracted too.
     */
    private fun extractOdt(bytes: ByteArray): String = bytes.extractZipText { entryName ->
        entryName == "content.xml" || entryName == "styles.xml"
    }

    /**
     * Case-insensitive suffix match, so every XML entry in the archive, including packaging files,
     * is tag-stripped and included.
     */
    private fun extractEpub(bytes: ByteArray): String = bytes.extractZipText { entryName ->
        entryName.endsWith(".xhtml", ignoreCase = true) ||
            entryName.endsWith(".html", ignoreCase = true) ||
            entryName.endsWith(".htm", ignoreCase = true) ||
            entryName.endsWith(".xml", ignoreCase = true)
    }

    /**
     * Worksheet cell values and the shared-string table are stripped separately and appended in
     * entry order; string references in cells are not resolved to their text.
     */
    private fun extractXlsx(bytes: ByteArray): String = bytes.extractZipText { entryName ->
        entryName.startsWith("xl/worksheets/") || entryName.startsWith("xl/sharedStrings")
    }

    /**
     * Includes every entry under ppt/slides/ plus any entry whose path contains notesSlides.
     */
    private fun extractPptx(bytes: ByteArray): String = bytes.extractZipText { entryName ->
        entryName.startsWith("ppt/slides/") || entryName.contains("notesSlides")
    }

    /**
     * Streams entries sequentially and never seeks. Because runCatching wraps the whole loop, an
     * error in any entry discards text already collected and returns an empty string.
     */
    private fun ByteArray.extractZipText(includeEntry: (String) -> Boolean): String {
        if (isEmpty()) return ""
        return runCatching {
            val result = mutableListOf<String>()
            ZipInputStream(ByteArrayInputStream(this)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    val entryName = entry.name ?: ""
                    if (includeEntry(entryName)) {
                        // readBytes reads only the current entry, up to the point where
                        // ZipInputStream signals its end.
                        val xml = String(zip.readBytes(), CharsetDefaults.PRIMARY)
                        val text = htmlToText(xml)
                        if (!text.isBlank()) {
                            result.add(text)
                        }
                    }
                }
            }
            // Each non-blank entry becomes its own block, separated by a newline.
            result.joinToString(separator = "\n").trim()
        }.getOrDefault("")
    }

    /**
     * Script and style blocks are removed first, with non-greedy matches, so their code is not
     * emitted as text. The result is not trimmed here.
     */
    private fun htmlToText(html: String): String {
        if (html.isBlank()) return ""
        return html.replace("<script[\\s\\S]*?</script>".toRegex(RegexOption.IGNORE_CASE), " ")
            .replace("<style[\\s\\S]*?</style>".toRegex(RegexOption.IGNORE_CASE), " ")
            .replace("".toRegex(RegexOption.IGNORE_CASE), "\n")
            .replace("".toRegex(), " ")
            .replace("", " ")
            .replace("", "&")
            .replace("", "<")
            .replace("", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("".toRegex(), " ")
    }

    /**
     * Tries three charsets in turn and returns the first decoding that contains any letter or
     * digit, trimmed. The last fallback is returned after the two replacements and without
     * trimming.
     */
    private fun decodeText(bytes: ByteArray): String {
        if (bytes.isEmpty()) return ""
        val primary = bytes.toString(CharsetDefaults.PRIMARY)
        if (primary.any { it.isLetterOrDigit() }) return primary.trim()
        val secondary = runCatching { bytes.toString(CharsetDefaults.SECONDARY) }.getOrDefault("")
        if (secondary.any { it.isLetterOrDigit() }) return secondary.trim()
        val fallback = bytes.toString(CharsetDefaults.FALLBACK)
        return fallback.replace(Regex(""), " ").replace(Regex(""), " ")
    }

    /**
     * Native text goes through the same line filter as OCR text, so both candidates are judged on
     * cleaned lines.
     */
    private fun extractPdfTextWithPdfBox(bytes: ByteArray): String {
        return ImageInput.extractText(bytes)
            .normalizeText()
    }

    private fun extractPdfTextWithOcr(context: Context, bytes: ByteArray): String {
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        // PdfRenderer needs a seekable file descriptor, so the in-memory bytes are written to a
        // cache file first.
        val tempFile = File.createTempFile("schedule_import_", ".pdf", context.cacheDir)

        // Any error, such as a PDF the renderer cannot open, yields an empty string. The finally
        // block always closes the recognizer and deletes the temp file.
        return try {
            FileOutputStream(tempFile).use { output ->
                output.write(bytes)
            }

            val pages = StringBuilder()
            ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
                PdfRenderer(pfd).use { renderer ->
                    for (pageIndex in 0 until renderer.pageCount) {
                        // A page that cannot be opened or recognized is skipped.
                        runCatching {
                            // PdfRenderer allows only one open page at a time, so use closes each
                            // page before the next index is opened.
                            renderer.openPage(pageIndex).use { page ->
                                val bitmap = page.renderPage() ?: return@use
                                try {
                                    val pageText = bitmap.recognizeBitmap(recognizer)
                                    if (pageText.isNotBlank()) {
                                        // Pages are separated by single newlines, and blank pages
                                        // add no separator.
                                        if (pages.isNotEmpty()) {
                                            pages.append('\n')
                                        }
                                        pages.append(pageText)
                                    }
                                } finally {
                                    // The bitmap is recycled even when recognition throws, so
                                    // large page bitmaps are not kept alive across pages.
                                    bitmap.recycle()
                                }
                            }
                        }
                    }
                }
            }
            pages.toString().trim()
        } catch (e: Exception) {
            ""
        } finally {
            recognizer.close()
            tempFile.delete()
        }
    }

    /**
     * Tries each scale from largest to smallest, with both render modes at each scale, and returns
     * the first bitmap that renders. Example: a 612x792 page at 3.0 becomes 1836x2376; a 1600-wide
     * page becomes 4800 and is clamped to 4096. The width and height are clamped separately, so
     * the aspect ratio can change.
     */
    private fun PdfRenderer.Page.renderPage(): Bitmap? {
        val scales = floatArrayOf(3.0f, 2.4f, 1.8f, 1.4f, 1.0f)
        val renderModes = intArrayOf(
            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY,
            PdfRenderer.Page.RENDER_MODE_FOR_PRINT,
        )

        for (scale in scales) {
            var width = (width * scale).toInt().coerceAtLeast(width)
            var height = (height * scale).toInt().coerceAtLeast(height)
            if (width > 4096) width = 4096
            if (height > 4096) height = 4096

            for (mode in renderModes) {
                // runCatching catches every Throwable, so an OutOfMemoryError for a large bitmap
                // just moves on to the next mode or smaller scale.
                val bitmap = runCatching {
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                }.getOrNull() ?: continue

                // A new ARGB bitmap starts transparent; white gives the recognizer dark text on a
                // light background.
                bitmap.eraseColor(android.graphics.Color.WHITE)

                val rendered = runCatching {
                    // With null clip and transform, the renderer uses its default mapping of the
                    // page onto the bitmap.
                    render(bitmap, null, null, mode)
                    bitmap
                }.getOrNull()

                if (rendered != null) {
                    return rendered
                }

                // Only failed bitmaps are recycled here; the returned one is owned and recycled by
                // the caller.
                bitmap.recycle()
            }
        }

        return null
    }

    /**
     * Recognizes the page as rendered and as a grayscale, higher-contrast copy, keeping the better
     * score. Only when the best score is below 45 are the 90 and 270 degree rotations also tried.
     * A later result replaces the best one only with a strictly higher score.
     */
    private fun Bitmap.recognizeBitmap(recognizer: TextRecognizer): String {
        val primary = recognizer.runOcr(this)

        val contrast = runCatching {
            val enhanced = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(enhanced)
            val paint = Paint()
            // After desaturation each channel becomes 1.45 times its value minus 24. Example: gray
            // 100 becomes 121, gray 200 becomes 266 and is clamped to 255, and gray 16 becomes
            // about -0.8 and is clamped to 0.
            val matrix = ColorMatrix().apply {
                setSaturation(0f)
                postConcat(
                    ColorMatrix(
                        floatArrayOf(
                            1.45f, 0f, 0f, 0f, -24f,
                            0f, 1.45f, 0f, 0f, -24f,
                            0f, 0f, 1.45f, 0f, -24f,
                            0f, 0f, 0f, 1f, 0f,
                        )
                    )
                )
            }
            paint.colorFilter = ColorMatrixColorFilter(matrix)
            // The copy is drawn at the same size and origin, so no scaling filter is needed.
            paint.isFilterBitmap = false
            canvas.drawBitmap(this, 0f, 0f, paint)
            enhanced
        }.getOrNull()

        var best = primary
        if (contrast != null) {
            try {
                val candidate = recognizer.runOcr(contrast)
                if (scoreText(candidate) > scoreText(best)) {
                    best = candidate
                }
            } finally {
                contrast.recycle()
            }
        }

        // A score of 45 or more skips the two rotated passes, which each need a full bitmap copy
        // and another OCR run.
        if (scoreText(best) >= 45) {
            return best
        }

        val rotations = listOf(90f, 270f)
        rotations.forEach { degrees ->
            rotateBitmap(degrees)?.let { rotated ->
                try {
                    val candidate = recognizer.runOcr(rotated)
                    if (scoreText(candidate) > scoreText(best)) {
                        best = candidate
                    }
                } finally {
                    rotated.recycle()
                }
            }
        }

        return best
    }

    private fun Bitmap.rotateBitmap(degrees: Float): Bitmap? {
        return runCatching {
            // With a 90 or 270 degree matrix, the new bitmap has width and height swapped; any
            // failure, including running out of memory, returns null and that rotation is skipped.
            Bitmap.createBitmap(
                this,
                0,
                0,
                width,
                height,
                Matrix().apply { postRotate(degrees) },
                true,
            )
        }.getOrNull()
    }

    /**
     * Rotation 0 is passed because any turning is already applied to the bitmap itself; a
     * recognition failure counts as empty text.
     */
    private fun TextRecognizer.runOcr(bitmap: Bitmap): String {
        return runCatching {
            Tasks.await(
                process(InputImage.fromBitmap(bitmap, 0)),
            ).text.trim()
        }.getOrDefault("")
    }

    /**
     * Applies the same line filter used for fallback cleaning, so normalized and cleaned text
     * follow identical rules.
     */
    private fun String.normalizeText(): String =
        filterLines()

    /**
     * NULs become spaces and lines are trimmed. Lines that are blank, two characters or shorter,
     * or that contain PDF-structure markers are removed. Example: "12" is dropped for its length,
     * and "5 0 obj << >> endobj" is dropped for containing both obj and endobj.
     */
    private fun String.filterLines(): String {
        if (isBlank()) return ""

        return replace('\u0000', ' ')
            .lines()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .filterNot { line ->
                val lower = line.lowercase(Locale.ROOT)

                lower.length <= 2 || (lower.contains("obj") &&
                    lower.contains("endobj")) ||
                    lower.contains("structtreeroot") ||
                    lower.contains("parenttree") ||
                    lower.contains("fontdescriptor") ||
                    lower.contains("cidset") ||
                    lower.contains("type0") ||
                    lower.contains("truetype") ||
                    lower.contains("tounicode") ||
                    lower.contains("trailer") ||
                    lower.contains("catalog") ||
                    lower.contains("pagelabels") ||
                    lower.contains("markinfo") ||
                    lower.contains("metadata") ||
                    lower.contains("xobject") ||
                    lower.contains("flatedecode")
            }
            .filter { line ->
                val tokens = line.lowercase(Locale.ROOT).split(Regex("")).filter { it.isNotBlank() }
                // A line that yields no non-blank tokens is dropped.
                if (tokens.isEmpty()) {
                    return@filter false
                }

                val suspiciousTokens = tokens.count { token ->
                    token in setOf(
                        "type", "font", "struct", "root", "pages", "obj", "",
                        "trailer", "catalog", "name", "length", "filter", "decode",
                        "mediabox", "resources", "contents", "subtype", "basefont",
                    )
                }
                val punctuationHeavy = line.count { !it.isLetterOrDigit() && !it.isWhitespace() }

                // Kept only when structural tokens are fewer than three or under half the tokens,
                // and at most half the characters are symbols. Example: "--==**ab" has 6 symbols
                // among 8 characters, more than 4, so it is dropped.
                !(suspiciousTokens >= 3 && suspiciousTokens * 2 >= tokens.size) &&
                    punctuationHeavy <= line.length / 2
            }
            .joinToString(separator = "\n")
    }

    /**
     * Sums length/18 capped at 220, the count of pieces containing a letter or digit capped at
     * 140, and the alphanumeric percentage, then subtracts 30 for each replacement or box glyph.
     * Example: 360 characters with 300 alphanumerics gives 20 + pieces + 83, minus 60 if two
     * replacement glyphs appear.
     */
    private fun scoreText(text: String): Int {
        val clean = text.trim()
        if (clean.isBlank()) return 0
        val lengthScore = (clean.length / 18).coerceAtMost(220)
        val sentenceLike = clean.split(Regex("")).count { it.any(Char::isLetterOrDigit) }.coerceAtMost(140)
        val alphanumericRatio = (clean.count { it.isLetterOrDigit() }.toDouble() / clean.length * 100.0)
            .toInt()
            .coerceIn(0, 100)
        val penalties = clean.count { it == '\uFFFD' || it == '\u25A1' }.times(30)
        return lengthScore + sentenceLike + alphanumericRatio - penalties
    }

    /**
     * Texts under 40 characters always pass. Longer ones need at least 45% letters, at least 5%
     * whitespace, no replacement or box glyph, and no more than 8 of the listed Latin-1 symbols.
     * Example: 100 characters with 40 letters gives 0.40 and fails.
     */
    private fun String.scoreLooksLikeReadableContent(): Boolean {
        val trimmed = trim()
        if (trimmed.length < 40) return true

        val letters = trimmed.count { it.isLetter() }.toDouble() / trimmed.length
        val whitespace = trimmed.count { it.isWhitespace() }.toDouble() / trimmed.length
        val replacement = trimmed.count { it == '\uFFFD' || it == '\u25A1' }
        val latin1Noise = trimmed.count {
            it in "\u00a4\u00a6\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf"
        }

        return when {
            letters < 0.45 -> false
            whitespace < 0.05 -> false
            replacement > 0 -> false
            latin1Noise > 8 -> false
            else -> true
        }
    }

    /**
     * Combines a prefix check with a search anywhere in the array, so it does not test a fixed
     * offset.
     */
    private fun ByteArray.containsBytesAt(value: String): Boolean =
        startsWithBytes("") && indexOfBytes(value) >= 0

    /**
     * Plain nested-loop search comparing each byte, widened to a char, with the string. Example:
     * searching "word/" in the bytes of "abcword/" returns 3. An empty value, or one longer than
     * the array, returns -1.
     */
    private fun ByteArray.indexOfBytes(value: String): Int {
        if (value.isEmpty() || size < value.length) return -1
        val maxIndex = size - value.length
        outer@ for (index in 0..maxIndex) {
            for (offset in value.indices) {
                if (this[index + offset].towideChar() != value[offset]) {
                    continue@outer
                }
            }
            return index
        }
        return -1
    }

    /**
     * Sign-extends before the conversion, so 0x41 becomes 'A' and byte 0xFF becomes U+FFFF; bytes
     * from 0x80 upward never equal ASCII characters.
     */
    private fun Byte.towideChar(): Char = toInt().toChar()

    /**
     * Compares only the first value.length bytes, and an array shorter than value returns false.
     */
    private fun ByteArray.startsWithBytes(value: String): Boolean {
        if (size < value.length) return false
        return value.indices.all { index -> this[index].towideChar() == value[index] }
    }
}
