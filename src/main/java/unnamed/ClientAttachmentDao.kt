/*
 * Room DAO of the client_attachments table: a client's files, oldest first, adding and deleting one.
 */
package unnamed

interface ClientAttachmentDao {
    suspend fun forClient(clientId: Long): List<AttachmentData>

    /** The attachments with these ids (unknown ids are skipped), oldest first. */
    suspend fun getByIds(ids: List<Long>): List<AttachmentData>

    suspend fun insert(clientId: Long, name: String, mimeType: String, bytes: ByteArray, createdAtUtcMs: Long): Long

    suspend fun deleteById(id: Long)

    companion object
}
