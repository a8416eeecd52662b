/*
 * A report-generation job waiting in the desktop sync queue until the desktop acknowledges it.
 */
package unnamed

data class PendingJob(
    val requestId: String,
    val jobKind: String,
    val clientId: Long,
    val clientName: String,
    val sessionNoteId: Long?,
    val sessionTitle: String,
    val transcript: String,
    val sourceSessionCount: Int,
    val sourceSessions: List<SourceSession>,
    val selectedAttachmentIds: List<Long>,
    val categories: List<CategoryEntry>,
    val createdAtUtcMs: Long
)
