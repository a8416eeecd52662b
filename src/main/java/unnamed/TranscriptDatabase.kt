/*
 * Keeps a saved transcript until its expiry time: one encrypted JSON file per key under
 * filesDir/transcripts (the file the transcript save deletes when storing is off), holding the
 * text and the time it expires.
 */
package unnamed

import android.content.Context
import org.json.JSONObject
import java.io.File

class TranscriptDatabase(context: Context) {
    private val appContext = context.applicationContext
    private val masterKey = SessionBuilder(appContext).configure().build()

    private fun fileFor(key: String): File =
        File(appContext.filesDir, "transcripts").apply { mkdirs() }.resolve("$key.json")

    // Replaces any transcript kept under key.
    fun store(expiresAtMs: Long, key: String, text: String) {
        val file = fileFor(key)
        file.delete()
        val json = JSONObject().put("key", key).put("text", text).put("expiresAtMs", expiresAtMs)
        EncryptedFileOpener(appContext, file, masterKey).build().output().use {
            it.write(json.toString().toByteArray(Charsets.UTF_8))
        }
    }

    // The names other callers give store: the watch import finalizer, the session transfer
    // and the transcript save continuation.
    fun saveTranscript(expiresAtMs: Long, key: String, text: String) = store(expiresAtMs, key, text)

    fun addNode(expiresAtMs: Long, key: String, text: String) = store(expiresAtMs, key, text)

    fun startSession(expiresAtMs: Long, key: String, text: String) = store(expiresAtMs, key, text)

    // The text kept under key, or null when none is kept or it has expired.
    fun load(key: String): String? {
        val file = fileFor(key)
        if (!file.exists()) return null
        val json = EncryptedFileOpener(appContext, file, masterKey).build().input()
            .bufferedReader(Charsets.UTF_8).use { JSONObject(it.readText()) }
        return if (json.optLong("expiresAtMs", 0L) > System.currentTimeMillis()) json.optString("text") else null
    }

}
