/*
 * The kinds of background task the app counts while they run (AppTaskCoroutine's tracked tasks);
 * session analyses also drive the analysis progress.
 */
package unnamed

enum class TaskType {
    SESSION_ANALYSIS,
    REPORT_GENERATION,
    TRANSCRIPTION
}
