/*
 * Whether the watch streams audio to the phone, as the bridge learns it (true from a live stream's
 * start, false at its end or when the phone stops it), when that last changed, and until when the
 * home page ignores the watch's signals after the phone stopped the stream (epoch ms).
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

object WatchStreamStatus {
    val mutableStreaming: ef4 = ff4.a(false)
    val mutableChangedAt: ef4 = ff4.a(0L)
    val mutableBlockedUntil: ef4 = ff4.a(0L)

    val streaming: StateFlow<Any?> = mutableStreaming
    val changedAt: StateFlow<Any?> = mutableChangedAt
    val blockedUntil: StateFlow<Any?> = mutableBlockedUntil

    /** The bridge's news: a live stream started (true) or ended (false). */
    fun update(streaming: Boolean) {
        mutableStreaming.k(null, streaming)
        mutableChangedAt.k(null, System.currentTimeMillis())
    }
}
