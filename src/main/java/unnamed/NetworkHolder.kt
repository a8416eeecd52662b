/*
 * Whether the phone talks to the watch at all (the watch integration switch); the watch status is
 * fetched only while it is on.
 */
package unnamed

class NetworkHolder(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled

    companion object {
        @JvmField
        val instance: LazyState<NetworkHolder> = FlowFactory.create(NetworkHolder(true))
    }
}
