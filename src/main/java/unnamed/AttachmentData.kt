/*
 * A file attached to a client (a scan, an image, a PDF), with its bytes.
 */
package unnamed

class AttachmentData(
    val id: Long,
    val clientId: Long,
    val name: String,
    val mimeType: String,
    val bytes: ByteArray,
    val createdAtUtcMs: Long
) {
    /** A file handed to the language model with a report request: its name, MIME type and bytes. */
    constructor(name: String, mimeType: String, bytes: ByteArray) : this(0L, 0L, name, mimeType, bytes, 0L)
}
