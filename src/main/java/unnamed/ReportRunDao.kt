/*
 * Room DAO of the report_runs table: a client's reports (newest first) as a flow, delete by id,
 * insert returning the new row id.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface ReportRunDao {
    fun observeForClient(clientId: Long): Flow<List<ReportRecord>>

    suspend fun deleteById(id: Long)

    suspend fun insert(clientId: Long, type: String, title: String, content: String, sourceSessionCount: Int, createdAtUtcMs: Long): Long

    companion object
}
