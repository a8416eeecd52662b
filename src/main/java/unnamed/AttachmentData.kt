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
)
