/*
 * The languages of the speech models: German and English (DE and EN are the same entries).
 */
package unnamed

enum class Language {
    GERMAN,
    ENGLISH;

    companion object {
        @JvmField val DE = GERMAN
        @JvmField val EN = ENGLISH
    }
}
