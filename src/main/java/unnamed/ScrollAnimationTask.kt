/*
 * Runs one scroll animation through the host's scroller at default priority and then settles the
 * host's pending requests.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

class ScrollAnimationTask(
    private val host: ScrollAnimationHost,
    private val animationState: AnimationValue,
    private val spec: AnimationSpecSource,
    private val extent: Long
) {

    suspend fun run(scope: CoroutineScope) {
        val requests = host.pendingRequests
        var cancellation: CancellationException? = null
        val job = scope.coroutineContext.job
        try {
            host.isAnimationRunning = true
            host.scroller.scroll(
                ScrollPriority.Default,
                ScrollAnimationBlock(animationState, host, spec, extent, job, null)
            )
            requests.completeAll()
        } catch (e: CancellationException) {
            // The cancellation is kept so that the finally block can pass it to cancelAll before
            // it is rethrown.
            cancellation = e
            throw e
        } finally {
            // This runs on success, cancellation or failure, so both host flags are always
            // cleared.
            host.isAnimationRunning = false
            requests.cancelAll(cancellation)
            host.isTracking = false
        }
    }
}
