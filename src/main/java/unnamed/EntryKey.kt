/*
 * A client's entry as the entry dialog names it: the entry's id (selected when its source is not
 * stored) and the id of the session note it comes from.
 */
package unnamed

data class EntryKey(@JvmField val id: Long, @JvmField val sourceId: Long)
