/*
 * The message a result writer shows now, with the continuation its caller waits on: dismiss or
 * performAction ends it.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PendingTask(@JvmField val request: TaskRequest, private val continuation: CancellableContinuation<TaskResultKey?>) {
    fun dismiss() {
        if (continuation.isActive) continuation.resume(TaskResultKey.DISMISSED)
    }

    fun performAction() {
        if (continuation.isActive) continuation.resume(TaskResultKey.ACTION_PERFORMED)
    }
}
