// The title of a session the phone records or imports: "Sitzung" and its times, e.g. "Sitzung 05.03.2025 10:00–10:45".
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SessionTitles {
    fun format(context: Context, startedAt: Long, endedAt: Long): String {
        val start = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(startedAt))
        val end = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(endedAt))
        return "${context.getString(R.string.client_session_note_title)} $start–$end"
    }
}
