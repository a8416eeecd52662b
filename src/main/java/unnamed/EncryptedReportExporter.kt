/*
 * Writes a passphrase-encrypted report of a source (ReportingHelper.buildSecureReport) as a JSON
 * file under the cache's exports folder and answers a result (xs3) holding the list of its
 * shareable Uris, or the failure.
 */
package unnamed

import android.content.Context
import androidx.core.content.FileProvider
import java.io.File
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EncryptedReportExporter {
    fun exportEncryptedReport(
        context: Context,
        source: ReportSource,
        clientName: String?,
        title: String,
        summary: String,
        passphrase: String,
        attachments: List<*>,
        continuation: tr0
    ): Any? {
        val block: suspend () -> Any? = {
            withContext(Dispatchers.IO) {
                xs3(runCatching {
                    val record = ReportRecord(source.id, "client", title, summary, source.updatedAtUtcMs)
                    val json = ReportingHelper.buildSecureReport(record, clientName, title, summary, passphrase, attachments)
                    val dir = File(context.cacheDir, "exports").apply { mkdirs() }
                    val file = File(dir, "report_${source.id}_${System.currentTimeMillis()}.json")
                    file.writeText(json.toString(2))
                    listOf(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
                }.getOrElse { ws3(it) })
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
