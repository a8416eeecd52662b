/*
 * Where the home page's recording runs: nowhere, on the phone's microphone, or on the watch that
 * streams to the phone. The screen picks its colours by the ordinal.
 */
package unnamed

enum class RecordingSource { NONE, PHONE_LOCAL, WATCH_REMOTE }
