/*
 * The stored reports of each client: read as a flow, delete one, save a new one (returns its id).
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface ReportStore {
    fun reportsForClient(clientId: Long): Flow<List<ReportRecord>>

    suspend fun delete(id: Long)

    suspend fun save(
        clientId: Long,
        type: String,
        title: String,
        rawContent: String,
        sourceSessionCount: Int,
        createdAtUtcMs: Long
    ): Long
}
