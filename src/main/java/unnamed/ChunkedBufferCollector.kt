/*
 * Walks a linked list kept in the timestamps array, starting at entity.index. It emits each label
 * and records the current index in the collector, stopping at the Int.MAX_VALUE end marker.
 */
package unnamed

class ChunkedBufferCollector(private val sourceArg: ChunkSource, private val collectorArg: BufferState) {

    suspend fun invoke(s: ChunkScope) {
        val entity = sourceArg.source
        val ids = entity.timestamps
        var idx = entity.index
        while (idx != Int.MAX_VALUE) {
            // bits 31..61 of each entry hold the index of the following entry
            val next = (ids[idx] shr 31 and 0x7fffffffL).toInt()
            collectorArg.index = idx
            s.emit(sourceArg.source.labels[idx])
            idx = next
        }
    }
}
