/*
 * The reference context of a report run (ReferenceContextBuilder.buildReportContext): the ICD-10,
 * ICF, S3 and AMDP entries and the keyword-index references that the header and the source text
 * call for, and the notice naming the reference sources that are not available.
 */
package unnamed

import android.content.Context

object ContextSummary {
    @JvmStatic
    fun build(context: Context, header: String?, source: String, language: String): String =
        ReferenceContextBuilder.buildReportContext(context, header, source, language) ?: ""
}
