/*
 * Reads the transcript back out of a stored session note: notes keep it after the localized
 * transcript heading, below any summary or source lines. Null when the note has no such section.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R

object TranscriptCodec {
    @JvmStatic
    fun decode(context: Context, stored: String): String? {
        val heading = context.getString(R.string.transcript_section_title)
        val lines = stored.replace("\r\n", "\n").split('\n')
        val start = lines.indexOfLast { it.trim() == heading }
        if (start < 0) return null
        return lines.drop(start + 1).joinToString("\n").trim().ifBlank { null }
    }
}
