/*
 * The answer to a watch recording deletion: the ids of the recordings deleted.
 */
package unnamed

data class DeleteResult(@JvmField val deletedIds: Collection<String>)
