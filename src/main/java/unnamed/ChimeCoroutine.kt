/*
 * The chime sequence that ChimePlayer.restartChime launches: the theme's chime played the given
 * number of times, one after the other.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation

// The continuation argument is where the call passes null; the sequence runs in the caller's coroutine.
suspend fun playChimeCoroutine(repeats: Int, completion: Continuation<*>?, context: Context, theme: String) {
    repeat(repeats) { ChimePlayer.playChimeDelayed(context, theme) }
}
