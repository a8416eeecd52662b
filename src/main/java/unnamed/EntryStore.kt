/*
 * The entries the app keeps: an entry's source is stored when its session note exists.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class EntryStore(private val notes: SessionNoteRepository) {
    fun contains(sourceId: Long, continuation: tr0): Any? {
        val block: suspend () -> Boolean = { notes.find(sourceId) != null }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
