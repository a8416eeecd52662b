/*
 * Writes a section draft as "Title:" and its body, or the missing marker when the body is blank;
 * variant 2 (sections appended after a merge) keeps the body as drafted, 3 trims it.
 */
package unnamed

class SectionBlockFormatter(private val placeholder: String, private val variant: Int) : (Any?) -> CharSequence {
    override fun invoke(block: Any?): CharSequence {
        val draft = block as SectionDraft
        val body = if (variant == 2) draft.body else draft.body.trim()
        return draft.title.trim() + ":\n" + body.ifBlank { placeholder.ifBlank { "Not mentioned" } }
    }
}
