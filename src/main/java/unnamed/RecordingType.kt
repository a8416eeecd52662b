/*
 * Where a recording session's audio comes from: streamed live from the watch, imported from a
 * recording the watch kept offline, or the phone's own microphone (PhoneRecorder).
 */
package unnamed

enum class RecordingType { LIVE_WATCH, OFFLINE_IMPORT, PHONE }
