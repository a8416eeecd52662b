/*
 * Room DAO of the clients table: the clients as a flow that Room refreshes when the table changes,
 * the list with each client's session, attachment and report counts, one client and its session
 * notes, creating, renaming and deleting a client, and merging one client's rows into another's.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface ClientDao {
    fun observeClients(): Flow<List<ClientRecord>>

    fun observeClientSummaries(): Flow<List<Client>>

    fun observeById(id: Long): Flow<ReportSource?>

    fun observeSessionNotes(clientId: Long): Flow<List<SessionNote>>

    suspend fun findById(id: Long): ReportSource?

    suspend fun findIdByName(name: String, exceptId: Long): Long?

    suspend fun insert(name: String, tags: String, notes: String, createdAtUtcMs: Long, updatedAtUtcMs: Long): Long

    suspend fun updateName(id: Long, name: String, updatedAtUtcMs: Long)

    suspend fun deleteById(id: Long)

    suspend fun moveSessionNotes(fromClientId: Long, toClientId: Long)

    suspend fun moveReportRuns(fromClientId: Long, toClientId: Long)

    suspend fun moveAttachments(fromClientId: Long, toClientId: Long)

    suspend fun moveConsents(fromClientId: Long, toClientId: Long)

    suspend fun touch(id: Long, updatedAtUtcMs: Long)

    // @Transaction: the source client's sessions, reports, attachments and consents move to the
    // target in one transaction, and the target counts as updated.
    suspend fun mergeInto(targetId: Long, sourceId: Long, nowUtcMs: Long) {
        moveSessionNotes(sourceId, targetId)
        moveReportRuns(sourceId, targetId)
        moveAttachments(sourceId, targetId)
        moveConsents(sourceId, targetId)
        touch(targetId, nowUtcMs)
    }

    // The first client of the list, if there is one.
    suspend fun firstClientId(): Long? = observeClients().first().firstOrNull()?.id

    companion object
}
