/*
 * Starts one report run: the notes for the input text under the report kind id, handed back with
 * that id.
 */
package unnamed

import android.content.Context

object ReportGenerator {
    @JvmStatic
    fun generate(
        context: Context,
        reportId: String,
        input: String,
        language: String?,
        header: String?,
        attachments: List<String>,
        titleHint: String?,
    ): ClientReport = ClientReport(reportId, BackupRestorer.KIND_2.buildNotes(context, input, reportId, language, header, attachments, titleHint))
}
