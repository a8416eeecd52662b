/*
 * The watch's answer to a deletion of its kept recordings (/psyclock/audio/offline/delete_result):
 * the ids it deleted.
 */
package unnamed

class DeleteResult(@JvmField val deletedIds: List<String>)
