/*
 * One recording kept on the watch, as the import dialog lists it: key is the watch's id of the
 * recording (its storage id).
 */
package unnamed

class ImportEntry(@JvmField val key: String)
