/*
 * A report type as report generation reads it: the registry's ReportType under the names the
 * background worker uses (sections, forbidden rules, languages), with its form mode and section style.
 */
package unnamed

class ReportCategory(val type: ReportType) {
    val id: String get() = type.id
    val title: String get() = type.title
    val templateId: String get() = type.templateId

    @Suppress("UNCHECKED_CAST")
    val sections: List<String> get() = type.requiredSections as List<String>

    @Suppress("UNCHECKED_CAST")
    val requiredFields: List<String> get() = type.requiredFields as List<String>

    @Suppress("UNCHECKED_CAST")
    val forbiddenRules: List<String> get() = type.forbiddenStatements as List<String>

    @Suppress("UNCHECKED_CAST")
    val languages: List<String> get() = type.supportedLanguages as List<String>

    /** A type with an official counterpart is that official form: its sections are fixed. */
    val formMode: ReportFormMode
        get() = if (type.officialCounterpart.isNotBlank()) ReportFormMode.LOCKED_FORM else ReportFormMode.FREE_FORM

    /** The type's validation profile names its section style; none is the default style. */
    val sectionStyle: String get() = type.validationProfile.ifBlank { "default" }
}
