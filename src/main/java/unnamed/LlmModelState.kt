/*
 * Where the report model's wait for the local model stands: nothing under way, loading, or failed
 * (the model did not become ready in time).
 */
package unnamed

sealed class LlmModelState {
    object Idle : LlmModelState()

    data class Loading(val message: String) : LlmModelState()

    data class Failed(val message: String) : LlmModelState()
}
