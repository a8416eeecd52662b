/*
 * What LocalLlmManager holds: nothing, a model being loaded (with the text to show), or a loaded
 * model with what the engine settled on.
 */
package unnamed

sealed class LlamaState {
    object Idle : LlamaState()

    data class Loading(val message: String) : LlamaState()

    data class Loaded(val name: String, val config: LoadResult) : LlamaState()
}
