/*
 * Room DAO of the client_attachments table: a client's files, oldest first.
 */
package unnamed

interface ClientAttachmentDao {
    suspend fun forClient(clientId: Long): List<AttachmentData>

    companion object
}
