/*
 * The kinds of background task the app counts while they run (AppTaskCoroutine's tracked tasks);
 * session analyses also drive the analysis progress. GENERAL is any other (a document import).
 */
package unnamed

enum class TaskType {
    SESSION_ANALYSIS,
    REPORT_GENERATION,
    TRANSCRIPTION,
    GENERAL
}
