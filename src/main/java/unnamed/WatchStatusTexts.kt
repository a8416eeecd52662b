/*
 * The home page's line about the watch when it does not stream: the first thing the connection
 * lacks, or that it is ready.
 */
package unnamed

import com.ixvenix.psyclock.R

object WatchStatusTexts {
    @JvmStatic
    fun labelFor(status: WatchConnectionStatus): Int = when (status.statusCode()) {
        WatchStatus2.DISABLED -> R.string.watch_status_disabled
        WatchStatus2.NO_WATCH -> R.string.watch_status_no_watch
        WatchStatus2.APP_MISSING_OR_CAPABILITY_UNAVAILABLE -> R.string.watch_status_app_missing
        WatchStatus2.APP_OUTDATED -> R.string.watch_status_app_outdated
        WatchStatus2.READY -> R.string.watch_status_ready
    }
}
