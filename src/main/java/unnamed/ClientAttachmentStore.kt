/*
 * The files attached to a client.
 */
package unnamed

interface ClientAttachmentStore {
    suspend fun attachmentsForClient(clientId: Long): List<AttachmentData>
}
