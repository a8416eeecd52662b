/*
 * Saves report drafts of the background report generation as rows of the report_runs table.
 */
package unnamed

class ReportDraftRepository(private val dao: ReportRunDao) {
    /** Stores one draft (type = report category id) and returns its row id. */
    suspend fun saveDraft(
        clientId: Long,
        type: String,
        title: String,
        content: String,
        sourceSessionCount: Int,
        createdAtUtcMs: Long
    ): Long = dao.insert(clientId, type, title, content, sourceSessionCount, createdAtUtcMs)
}
