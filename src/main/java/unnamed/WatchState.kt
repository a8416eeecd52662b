/*
 * The watch's live stream as the phone's bridge sees it: whether a live stream is open, and when
 * the watch last told the phone about it and last sent audio (epoch ms, 0 for never).
 */
package unnamed

data class WatchState(
    val isLive: Boolean = false,
    val lastUpdateAt: Long = 0L,
    val lastChunkAt: Long = 0L,
) {
    /** Audio is coming in: the stream is open and has sent a chunk. */
    fun isStreaming(): Boolean = isLive && lastChunkAt > 0L
}
