/*
 * The source context of a report run: the header line when there is one, then the source text
 * shortened to 4000 characters around its keyword-rich parts.
 */
package unnamed

import android.content.Context

object ContextSummary {
    @JvmStatic
    fun build(context: Context, header: String?, source: String, language: String): String {
        val head = header?.trim().orEmpty()
        val body = BackupRestorer.shortenText(4000, source)
        return if (head.isEmpty()) body else head + "\n" + body
    }
}
