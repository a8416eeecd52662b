/*
 * Plays short chime sequences built from three raw sound resources through MediaPlayer. Each sound
 * suspends the caller until it finishes, fails or is cancelled. Themes choose the order of the
 * sounds and the pauses between them. Restarting cancels the job it stored earlier and launches a
 * new one on the main dispatcher.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.ixvenix.psyclock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Unit
import kotlin.coroutines.resume

object ChimePlayer {
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Holds the job from the latest restartChime call so that the next restart can cancel it.
     */
    private var playerJob: Job? = null
    suspend fun playChimeDelayed(context: Context, theme: String) {
        // playRawSound waits for playback to finish, so each delay is silence added after a sound
        // ends; for example, "serenity" adds 240 + 320 = 560 ms between its three sounds.
        when (theme) {
            "serenity" -> {
                playRawSound(context, "soft2"); delay(240)
                playRawSound(context, "soft1"); delay(320)
                playRawSound(context, "soft2")
            }
            "horizon" -> {
                playRawSound(context, "soft1"); delay(220)
                playRawSound(context, "soft3"); delay(380)
                playRawSound(context, "soft2")
            }
            "luna" -> {
                playRawSound(context, "soft3"); delay(260)
                playRawSound(context, "soft2"); delay(260)
                playRawSound(context, "soft3")
            }
            else -> {
                playRawSound(context, "soft1"); delay(180)
                playRawSound(context, "soft2"); delay(260)
                playRawSound(context, "soft3")
            }
        }
    }

    suspend fun playRawSound(context: Context, name: String) {
        val resId = when (name) {
            "soft1" -> R.raw.soft_chime_1
            "soft2" -> R.raw.soft_chime_2
            "soft3" -> R.raw.soft_chime_3
            else -> 0
        }
        // An unknown sound name maps to 0 and plays nothing.
        if (resId == 0) return

        // Any playback failure is swallowed
        runCatching {
            // The coroutine resumes when playback completes or fails; if the descriptor cannot be
            // opened it resumes immediately.
            suspendCancellableCoroutine<Unit> { cont ->
                val afd = context.applicationContext.resources.openRawResourceFd(resId)
                    ?: run {
                        cont.resume(Unit)
                        return@suspendCancellableCoroutine
                    }

                val player = MediaPlayer().apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                    setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    // The descriptor can be closed as soon as setDataSource has returned.
                    afd.close()
                    setOnCompletionListener {
                        release()
                        // The isActive check stops the coroutine from being resumed after it was
                        // cancelled or already resumed.
                        if (cont.isActive) {
                            cont.resume(Unit)
                        }
                    }
                    setOnErrorListener { _, _, _ ->
                        release()
                        if (cont.isActive) {
                            cont.resume(Unit)
                        }
                        // Returning true marks the error as handled, so the completion listener
                        // does not also run.
                        true
                    }
                    // If the waiting coroutine is cancelled, the player is released, which stops
                    // the sound.
                    cont.invokeOnCancellation { release() }
                }

                // prepare is synchronous, so the player is ready before start is called.
                player.prepare()
                player.setVolume(1f, 1f)
                player.start()
            }
        }
    }

    @JvmStatic fun restartChime(loop: Int, ctx: Context, theme: String) {
        // The repeat count is clamped, so 0 becomes 1 and 25 becomes 10.
        val repeats = loop.coerceIn(1, 10)
        // The previous sequence is cancelled before its job is replaced.
        playerJob?.cancel()
        playerJob = scope.launch {
            playChimeCoroutine(repeats, null, ctx, theme)
        }
    }
}
