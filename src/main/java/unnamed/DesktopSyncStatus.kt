/*
 * The desktop sync state the screens show: which desktop, whether a connection is being set up or
 * stands, whether the desktop asked to keep it alive, and the last status or error text.
 */
package unnamed

data class DesktopSyncStatus(
    val desktopName: String?,
    val expiresAtUtcMs: Long,
    val connecting: Boolean,
    val connected: Boolean,
    val keepAlive: Boolean,
    val message: String?
)
