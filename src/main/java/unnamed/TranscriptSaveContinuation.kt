/*
 * saveTranscript stores or discards a transcript according to saved settings, saves and delivers
 * it as a new session note of the client, and reports each stage through status. (flingScroll, a
 * Compose internal that was merged here, is in FlingScrollContinuation.kt, outside the build.)
 */
package unnamed

import android.content.Context

import com.ixvenix.psyclock.R

import java.io.File
import kotlin.Unit

internal suspend fun AppDependencies.saveTranscript(
    app: Context,
    id: String,
    text: String,
    ts: String,
    duration: Long,
    bytes: Long,
): Unit {
    status(
        app.getString(R.string.session_notification_stage_preparing)
    )
    val appContext = app.applicationContext
    val settings = LocaleStringKt.open(appContext, appContext, "psyclock_asr_settings")
    if (settings.getBoolean("store_transcript", true)) {
        // Retention is in minutes: the default 10080 gives 10080 × 60000 = 604,800,000 ms after
        // now, and zero or negative retention skips storing.
        val retentionMin = settings.getInt("transcript_retention_min", 10080)
        if (retentionMin > 0) {
            val expiresAtMs = retentionMin.toLong() * 60000L + System.currentTimeMillis()
            TranscriptDatabase(app).startSession(
                expiresAtMs,
                id,
                text,
            )
        }
    } else {
        val cleanupContext = app.applicationContext
        val engine = EngineInitializer(cleanupContext)
        engine.clear()
        engine.close()
        try {
            val dir = File(cleanupContext.filesDir, "transcripts")
            dir.mkdirs()
            File(
                dir,
                "$id.json"
            ).delete()
        } catch (ignored: Throwable) {
        }
    }
    status(
        app.getString(R.string.session_notification_stage_saving)
    )
    BackupRestorer.syncTranscript(app, id, ts)
    clipboard.deliver(
        duration,
        ts,
        app.getString(R.string.transcript_section_title) + "\n" + text.trim(),
        bytes,
    )
    status(
        app.getString(R.string.session_notification_stage_finishing)
    )
}
