/*
 * The phone's last known watch status: whether a refresh is running, whether the watch answered,
 * the watch node's key, the recordings waiting on the watch, when it was fetched and the last
 * failure's text.
 */
package unnamed

data class WatchStatus(
    @JvmField val refreshing: Boolean = false,
    @JvmField val available: Boolean = false,
    @JvmField val key: String? = null,
    @JvmField val recordings: List<Any?> = emptyList(),
    @JvmField val updatedAt: Long = 0L,
    @JvmField val error: String? = null,
) {
    /** The all-defaults form the repository starts from (every mask bit set). */
    constructor(mask: Int, updatedAt: Long) : this(false, false, null, emptyList<Any?>(), updatedAt, null)

    companion object {
        /**
         * A copy with a new refreshing flag, time and error. Mask bits 4, 8 and 16 keep the key,
         * the recordings and the time of the base.
         */
        @JvmStatic
        fun copyOf(base: WatchStatus, refreshing: Boolean, updatedAt: Long, error: String?, mask: Int): WatchStatus =
            WatchStatus(
                refreshing,
                base.available,
                if (mask and 4 != 0) base.key else null,
                if (mask and 8 != 0) base.recordings else emptyList(),
                if (mask and 16 != 0) base.updatedAt else updatedAt,
                error,
            )
    }
}
