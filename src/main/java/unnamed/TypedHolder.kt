/*
 * A repository over one DAO held as payload: the report runs (a client's reports, delete, save) or
 * the client attachments (a client's, add, delete).
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class TypedHolder(@JvmField val payload: Any) : ReportStore, ClientAttachmentStore {
    override fun reportsForClient(clientId: Long): Flow<List<ReportRecord>> = (payload as ReportRunDao).observeForClient(clientId)

    override suspend fun delete(id: Long) = (payload as ReportRunDao).deleteById(id)

    override suspend fun save(clientId: Long, type: String, title: String, rawContent: String, sourceSessionCount: Int, createdAtUtcMs: Long): Long =
        (payload as ReportRunDao).insert(clientId, type, title, rawContent, sourceSessionCount, createdAtUtcMs)

    override suspend fun attachmentsForClient(clientId: Long): List<AttachmentData> = (payload as ClientAttachmentDao).forClient(clientId)

    suspend fun saveAttachment(clientId: Long, name: String, mimeType: String, bytes: ByteArray): Long =
        (payload as ClientAttachmentDao).insert(clientId, name, mimeType, bytes, System.currentTimeMillis())

    suspend fun deleteAttachment(id: Long) = (payload as ClientAttachmentDao).deleteById(id)
}
