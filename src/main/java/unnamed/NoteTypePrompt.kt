/*
 * The prompt parts of one note type from the prompt catalog: title, task, the JSON shape to answer
 * in, and whether SOAP or DAP must stay empty.
 */
package unnamed

data class NoteTypePrompt(
    val title: String,
    val task: String,
    val jsonSpec: String,
    val forceEmptySoap: Boolean,
    val forceEmptyDap: Boolean,
)
