/*
 * Sending a client's sessions to the paired PC from a screen (SessionTransferJob.exportSessions):
 * how it went (sent now, or queued until the PC connects) and the notice that tells the user.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.ixvenix.psyclock.R
import com.ixvenix.psyclock.mobile.data.db.MobileDb
import kotlinx.coroutines.flow.first

enum class ExportStatus { SENT, QUEUED }

/**
 * Queues the client's newest `count` session notes for the PC with every report type of the
 * catalog, the PC choosing which to write; SENT when the PC is connected now.
 */
suspend fun exportClientSessions(context: Context, repo: AppDependencies, clientId: Long, count: Int): ExportStatus {
    val notes = MobileDb.Companion.getInstance(context).clientDao().observeSessionNotes(clientId).first().take(count)
    val clientName = repo.schemaRegistry.clients().first().firstOrNull { it.id == clientId }?.name.orEmpty()
    val typeKeys = ReportTypeLoader.loadReportTypes(context).map { it.id }
    repo.reportRepository.transferSessions(notes.map { it.id }, clientId, clientName, typeKeys)
    return if (repo.reportRepository.statusFlow.value?.connected == true) ExportStatus.SENT else ExportStatus.QUEUED
}

/** 1: queued, 2: sent, anything else: failed. */
fun showExportNotice(context: Context, code: Int) {
    val text = when (code) {
        1 -> R.string.desktop_export_queued
        2 -> R.string.desktop_export_sent
        else -> R.string.desktop_export_failed
    }
    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}
