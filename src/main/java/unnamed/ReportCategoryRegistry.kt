/*
 * The report categories report generation may run: hands on to ReportTypeRegistry (load, find by id
 * or alias, active ids, the country/profession/setting/language filter).
 */
package unnamed

import android.content.Context

object ReportCategoryRegistry {
    fun init(context: Context) = ReportTypeRegistry.loadReportTypes(context)

    fun find(context: Context, id: String): ReportCategory? =
        ReportTypeRegistry.findReportType(context, id)?.let { ReportCategory(it) }

    /** Active; while no type is stored as active (a fresh install), every loaded type is. */
    fun isEnabled(id: String): Boolean = ReportTypeRegistry.activeTypeIds.isEmpty() || ReportTypeRegistry.isActiveTypeId(id)

    fun isApplicable(
        category: ReportCategory,
        regionCode: String,
        careSetting: CareSetting,
        profession: ProfessionType,
        language: String
    ): Boolean = ReportTypeRegistry.matchesFilter(category.type, regionCode, profession, careSetting, language)
}
