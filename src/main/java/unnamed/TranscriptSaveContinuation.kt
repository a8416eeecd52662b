/*
 * Provides two suspend helpers: flingScroll runs a fling along the scroll orientation and writes
 * the returned velocity back on that axis, while saveTranscript stores or discards a transcript
 * according to saved settings, saves and delivers it, and reports each stage through status.
 */
package unnamed

import android.content.Context

import com.ixvenix.psyclock.R

import java.io.File

internal suspend fun ScrollScope.flingScroll(
    logic: ScrollingLogic,
    result: VelocityRef,
    available: Velocity,
): Unit {
    val scope = FlingScope(logic, this)
    val behavior = logic.flingBehavior
    val previous = result.value
    val orientation = logic.orientation
    // Only the axis that matches the orientation is flung, after reverseIfNeeded; the result is
    // reversed back and replaces just that axis of the previous value, so the other axis keeps its
    // old value.
    val initialVelocity = logic.reverseIfNeeded(
        if (orientation == Orientation.Horizontal) available.x else available.y
    )
    val remaining = behavior.performFling(scope, initialVelocity)
    val consumed = logic.reverseIfNeeded(remaining)
    result.value = if (logic.orientation == Orientation.Horizontal) {
        previous.copy(x = consumed)
    } else {
        previous.copy(y = consumed)
    }
}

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
    ModelDownloader.save(id, ts, text)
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
