/*
 * An offline import asked of the watch (SessionTransferJob.importSessionsOffline): the phone waits
 * on it until the watch's answer completes it with the import's result.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

typealias PendingImport = CompletableDeferred<Any?>
