/*
 * Emits a form of the chime event, chosen by attempt, to the service's flow collector, and emits
 * nothing when no collector is set.
 */
package unnamed

class EventForwardingTask(
    private val service: StateHolder3,
    private val event: ChimeEvent
) {

    suspend fun run(attempt: Int) {
        val emitter = service.flowCollector ?: return
        val value: Any = when {
            attempt == 0 -> EmptyResult(event)
            attempt == 1 -> EmptyResult(event)
            attempt == 2 -> event
            else -> FinishedEvent(event)
        }
        emitter.emit(value)
    }
}
