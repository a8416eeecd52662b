/*
 * How the phone sees the watch: watch use switched on, a watch connected and nearby, the watch
 * app installed and up to date; statusCode sums it up in the first thing that is missing.
 */
package unnamed

data class WatchConnectionStatus(
    val enabled: Boolean = true,
    val connected: Boolean = false,
    val installed: Boolean = false,
    val upToDate: Boolean = false,
    val distance: Int = 0,
    val name: String = ""
) {
    fun isConnected(): Boolean = enabled && connected

    fun statusCode(): WatchStatus2 = when {
        !enabled -> WatchStatus2.DISABLED
        !connected -> WatchStatus2.NO_WATCH
        !installed -> WatchStatus2.APP_MISSING_OR_CAPABILITY_UNAVAILABLE
        !upToDate -> WatchStatus2.APP_OUTDATED
        else -> WatchStatus2.READY
    }
}
