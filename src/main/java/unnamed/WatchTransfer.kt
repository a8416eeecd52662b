/*
 * One recording the watch streams to the phone: its kind, whether it still streams, and the watch
 * node it comes from (filePath; the stop request goes back to that node).
 */
package unnamed

class WatchTransfer(val kind: TransferKind, val filePath: String) {
    @Volatile var active = true
}
