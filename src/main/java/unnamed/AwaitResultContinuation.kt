/*
 * Races a press job launched with startPress against options.await(). If the job has already
 * finished, the pending result is emitted as success or empty; otherwise the job is cancelled and,
 * when awaited is true, a press and its success are emitted.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.awaitResult(
    mode: StateHolder3,
    options: ActionCallback,
    owner: InteractionEmitter,
    asyncDeferred: Long,
) {
    val launch = launch { mode.startPress(asyncDeferred, owner) }
    val awaited = options.await()
    if (launch.isActive.not()) {
        mode.pendingResult?.let {
            owner.emit(if (awaited) SuccessResult(it) else EmptyResult(it))
        }
        mode.pendingResult = null
        return
    }
    launch.cancelAndJoin()
    if (awaited.not()) {
        mode.pendingResult = null
        return
    }
    val press = ChimeEvent(asyncDeferred)
    val release = SuccessResult(press)
    owner.emit(press)
    owner.emit(release)
    mode.pendingResult = null
}
