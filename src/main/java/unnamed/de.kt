/*
 * The session screen's clock: it sets the screen's clock to now, and goes on each second while the
 * timer runs or a watch stream is live or requested, so the countdown and the stream's age follow.
 */
package unnamed

import kotlinx.coroutines.delay

class de(
    @JvmField val clock: z93, @JvmField val timerState: bf4, @JvmField val watchState: bf4, @JvmField val streamRequested: bf4,
    completion: tr0?, @JvmField val kind: Int,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        while (true) {
            clock.h(System.currentTimeMillis())
            val running = (timerState.getValue() as TimerState).isRunning
            val watch = (watchState.getValue() as WatchState).isLive || streamRequested.getValue() as Boolean
            if (!running && !watch) return Unit
            delay(1000L)
        }
    }
}
