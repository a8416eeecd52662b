/*
 * In mode 0, handles one press: it reports the down position, then consumes the release; any other
 * mode loops forever, reporting whether any pointer remains down.
 */
package unnamed

internal class PeriodicTickLoop(
    val mode: Int,
    private val scope: ScopeValue,
    private val callback: Consumer2,
) {
    suspend fun run() {
        if (mode == 0) {
            val down = awaitSuspendCall(scope)
            down.consume()
            callback.invoke(down.position)
            val timeout = awaitRelease(scope, EventPass.Main)
            timeout?.consume()
        } else {
            while (true) {
                val shouldStop = allPointersUp(scope.awaitEvent(EventPass.Initial))
                callback.invoke(!shouldStop)
            }
        }
    }
}
