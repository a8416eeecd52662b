/*
 * One report category a queued desktop job asks for: its type key, template and prompt.
 */
package unnamed

data class CategoryEntry(
    val typeKey: String,
    val templateId: String,
    val title: String,
    val xmlPrompt: String
)
