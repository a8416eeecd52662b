/*
 * The kinds of notes and reports the language model writes, with their generation settings: the
 * output token budget, the words per section, the context token limit, the default language,
 * whether each section is always written on its own, the least words per section and the sampling
 * temperature. The first two are SOAP notes and the third a DAP note. The session screen calls
 * them its note types (NoteType).
 */
package unnamed

import com.ixvenix.psyclock.R

enum class RequestConfig(
    val id: String,
    val maxTokens: Int,
    val sectionWords: Int,
    val tokenLimit: Int,
    val defaultLanguage: String,
    val alwaysPerSection: Boolean,
    val minWordsPerSection: Int,
    val responseMode: Float,
) {
    SoapDe("soap_de", 1400, 90, 1200, "de", false, 25, 0.2f),
    SoapDapDe("soap_dap_de", 1800, 110, 1400, "de", false, 25, 0.2f),
    DapDe("dap_de", 1400, 90, 1200, "de", false, 25, 0.2f),
    StructuredMultilingual("structured_multilingual", 2200, 140, 1800, "en", true, 30, 0.15f);

    /** The type's name as the session screen shows it. */
    val labelRes: Int
        get() = when (this) {
            SoapDe -> R.string.note_type_soap
            SoapDapDe -> R.string.note_type_soap_dap
            DapDe -> R.string.note_type_dap
            StructuredMultilingual -> R.string.note_type_structured
        }

    companion object {
        /** The kind with this id, ignoring case and surrounding spaces; null for none. */
        @JvmStatic
        fun fromId(id: String?): RequestConfig? {
            val key = id?.trim().orEmpty()
            return entries.firstOrNull { it.id.equals(key, ignoreCase = true) }
        }

        /** The kind with this id, SOAP and DAP notes (the default) for an unknown one. */
        @JvmStatic
        fun fromKey(key: String?): RequestConfig = fromId(key) ?: SoapDapDe
    }
}
