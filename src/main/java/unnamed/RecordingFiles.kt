/*
 * The audio files a phone recording leaves: discard deletes one (a path relative to the app's files
 * folder, or absolute). The reason is the caller's code for why; the file goes either way.
 */
package unnamed

import android.content.Context
import java.io.File

object RecordingFiles {
    @JvmStatic
    fun discard(reason: Int, context: Context, path: String) {
        if (path.isBlank()) return
        val file = File(path).let { if (it.isAbsolute) it else File(context.filesDir, path) }
        file.delete()
    }
}
