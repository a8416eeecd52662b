/*
 * Wraps a suspending block so callers can run it with a scope value and get back whatever the
 * block returns.
 */
package unnamed

class SuspendBlockCoroutine(
    private val variant: Int,
    private val block: suspend () -> Any?
) {
    // Both variants run the block and return its result; the receiver is not used.
    suspend fun invoke(receiver: CoroutineScopeValue): Any? {
        return when (variant) {
            0 -> block()
            else -> block()
        }
    }
}
