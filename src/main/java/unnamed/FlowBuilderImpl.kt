/*
 * Implements one flow operator per opId, and each branch of collect reads block and upstream
 * differently. Op 0 runs a start action and then forwards upstream. Op 1 collects again after a
 * failure while a predicate allows it. Op 3 collects an inner flow until a marker collector aborts
 * it, and the other ops wrap downstream in an adapter with a mode number. The casts in each branch
 * assume the arguments were built for that opId; a mismatch fails with ClassCastException at
 * collect time.
 */
package unnamed

import kotlin.coroutines.coroutineContext

/**
 * A flow whose behaviour is chosen by [opId]; [block] and [upstream] hold the
 * arguments of that operation.
 */
class FlowBuilderImpl(
    val opId: Int,
    val block: Any?,
    val upstream: Any?
) : FlowSource {

    /**
     * Same as the primary constructor, with upstream first and opId last.
     */
    constructor(upstream: FlowSource, block: Any?, opId: Int) : this(opId, block, upstream)

    override suspend fun collect(downstream: FlowCollector) {
        when (opId) {
            0 -> {
                // Runs the start action on a wrapped collector, then forwards the upstream
                val scope = ProducerScopeImpl(downstream, coroutineContext)
                // releaseIntercepted runs even if the action throws; upstream is collected only
                // after the action finishes normally.
                try {
                    @Suppress("UNCHECKED_CAST")
                    val action = block as suspend (ProducerScopeImpl) -> Unit
                    action(scope)
                } finally {
                    scope.releaseIntercepted()
                }
                (upstream as FlowSource).collect(downstream)
            }
            1 -> {
                // Collects again as long as the predicate allows another attempt after a failure
                var attempt = 0L
                while (true) {
                    // A null result from collectCatching ends collection. Otherwise the attempt
                    // count, starting at 0, goes to the predicate, and the failure is rethrown
                    // once it declines.
                    val cause = collectCatching(block as RetryableFlow, downstream) ?: return
                    if (!(upstream as RetryPredicate).shouldRetry(downstream, cause, attempt)) throw cause
                    attempt++
                }
            }
            2 -> {
                // A fresh flag on every collect, so no state is shared between collections.
                val tracker = BooleanFlag()
                (upstream as FlowSource).collect(
                    CollectorAdapter(tracker, downstream, block as ValueOperation, 2)
                )
            }
            3 -> {
                // An abort thrown by this collector ends the collection normally
                val marker = RescheduleCollector(0, upstream as WhileCondition, downstream)
                try {
                    (block as FlowBuilderImpl).collect(marker)
                } catch (e: RetryException) {
                    // The identity check swallows only this marker's abort; aborts from other
                    // collectors still propagate.
                    if (e.owner !== marker) throw e
                }
            }
            4 -> {
                (upstream as FlowSource).collect(
                    RescheduleCollector(downstream, block as RescheduleToggle, 2)
                )
            }
            5 -> {
                (upstream as FlowSource).collect(
                    RescheduleCollector(downstream, block as Endpoint, 4)
                )
            }
            else -> {
                (upstream as FlowSource).collect(
                    RescheduleCollector(downstream, block as String, 8)
                )
            }
        }
    }
}
