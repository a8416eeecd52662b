/*
 * Emits lifecycle events for an owner. A positive startDelay emits START at once. Otherwise it
 * waits config.delayStart, then emits STOP, waits delayMillis and emits
 * STOP_AND_RESET_REPLAY_CACHE. It goes straight to the reset event when delayMillis is zero or
 * less.
 */
package unnamed

import kotlinx.coroutines.delay

class LifecycleEventRunner(private val config: LifecycleConfig) {
    private var delayMillis = config.delayMillis

    suspend fun run(owner: LifecycleOwnerHolder, startDelay : Int) {
        if (startDelay > 0) {
            owner.emit(LifecycleEvent.START)
            return
        }
        delay(config.delayStart)
        if (delayMillis <= 0L) {
            owner.emit(LifecycleEvent.STOP_AND_RESET_REPLAY_CACHE)
            return
        }
        owner.emit(LifecycleEvent.STOP)
        delay(delayMillis)
        owner.emit(LifecycleEvent.STOP_AND_RESET_REPLAY_CACHE)

    }
}
