/*
 * The writing style chosen in the language-model settings; key names its hint in the prompt
 * catalog. An unknown stored value reads as the standard style.
 */
package unnamed

enum class ReportStyle(val key: String) {
    STANDARD("standard"),
    CONCISE("concise"),
    DETAILED("detailed");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ReportStyle {
            val key = value?.trim().orEmpty()
            return entries.firstOrNull { it.key.equals(key, ignoreCase = true) || it.name.equals(key, ignoreCase = true) } ?: STANDARD
        }
    }
}
