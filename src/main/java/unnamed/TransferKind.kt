/*
 * Where a watch recording comes from: streamed live.
 */
package unnamed

enum class TransferKind { LIVE_WATCH }
