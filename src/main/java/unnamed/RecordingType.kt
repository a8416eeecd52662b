/*
 * Where a recording session's audio comes from: streamed live from the watch or imported from a
 * recording the watch kept offline.
 */
package unnamed

enum class RecordingType { LIVE_WATCH, OFFLINE_IMPORT }
