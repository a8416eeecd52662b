/*
 * Report language tags: a tag is trimmed and lower-cased, and a known report language keeps only its
 * primary code ("DE-at" becomes "de"); other tags stay as they are.
 */
package unnamed

import java.util.Locale

object ReportLanguages {
    fun normalize(tag: String): String {
        val lower = tag.trim().lowercase(Locale.ROOT).replace('_', '-')
        val primary = lower.substringBefore('-')
        return ReportLanguage.entries.firstOrNull { it.code == primary }?.code ?: lower
    }
}
