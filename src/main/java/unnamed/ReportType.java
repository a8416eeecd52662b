/*
 * A report type the app offers: its id, title and template, the prompt text (XML-like template)
 * and JSON output spec, whether it is built in, its group, description and order, the purchase
 * tier it requires, the countries, languages, professions and care settings it is for, its safety
 * and output mode, its official counterpart, the validation profile, and the sections, fields and
 * statements its reports need or must avoid. Old ids it replaces are its legacy aliases.
 */
package unnamed;

import java.util.List;

public final class ReportType {
    public final String id;
    public final String title;
    public final String templateId;
    public final String xmlPrompt;
    public final String jsonSpec;
    public final boolean system;
    public final String groupTitle;
    public final String description;
    public final int sortOrder;
    public final Tier requiredTier;
    public final String reportFamily;
    public final String countryCode;
    public final List supportedCountries;
    public final List supportedLanguages;
    public final List targetProfessions;
    public final List careSettings;
    public final String regulatoryContext;
    public final SafetyMode safetyMode;
    public final OutputMode outputMode;
    public final String officialCounterpart;
    public final String officialSourceUrl;
    public final String officialSourceDate;
    public final String validationProfile;
    public final List requiredSections;
    public final List requiredFields;
    public final List forbiddenStatements;
    public final List allowedSettings;
    public final List legacyAliases;

    public ReportType(String id, String title, String templateId, String xmlPrompt, String jsonSpec, boolean system, String groupTitle, String description, int sortOrder, Tier requiredTier, String reportFamily, String countryCode, List supportedCountries, List supportedLanguages, List targetProfessions, List careSettings, String regulatoryContext, SafetyMode safetyMode, OutputMode outputMode, String officialCounterpart, String officialSourceUrl, String officialSourceDate, String validationProfile, List requiredSections, List requiredFields, List forbiddenStatements, List allowedSettings, List legacyAliases) {
        this.id = id;
        this.title = title;
        this.templateId = templateId;
        this.xmlPrompt = xmlPrompt;
        this.jsonSpec = jsonSpec;
        this.system = system;
        this.groupTitle = groupTitle;
        this.description = description;
        this.sortOrder = sortOrder;
        this.requiredTier = requiredTier;
        this.reportFamily = reportFamily;
        this.countryCode = countryCode;
        this.supportedCountries = supportedCountries;
        this.supportedLanguages = supportedLanguages;
        this.targetProfessions = targetProfessions;
        this.careSettings = careSettings;
        this.regulatoryContext = regulatoryContext;
        this.safetyMode = safetyMode;
        this.outputMode = outputMode;
        this.officialCounterpart = officialCounterpart;
        this.officialSourceUrl = officialSourceUrl;
        this.officialSourceDate = officialSourceDate;
        this.validationProfile = validationProfile;
        this.requiredSections = requiredSections;
        this.requiredFields = requiredFields;
        this.forbiddenStatements = forbiddenStatements;
        this.allowedSettings = allowedSettings;
        this.legacyAliases = legacyAliases;
    }

    /**
     * Kotlin's copy with defaults over the 28 fields in order: a clear bit n of mask takes the
     * given value of field n. The callers give id (0), templateId (2) and legacyAliases (27); field
     * 5 (system) is given as true, the only value the registry sets it to.
     */
    public static ReportType copy(ReportType type, String id, String templateId, List legacyAliases, int mask) {
        return new ReportType(
                (mask & 1) != 0 ? type.id : id,
                type.title,
                (mask & 4) != 0 ? type.templateId : templateId,
                type.xmlPrompt,
                type.jsonSpec,
                (mask & 32) != 0 ? type.system : true,
                type.groupTitle,
                type.description,
                type.sortOrder,
                type.requiredTier,
                type.reportFamily,
                type.countryCode,
                type.supportedCountries,
                type.supportedLanguages,
                type.targetProfessions,
                type.careSettings,
                type.regulatoryContext,
                type.safetyMode,
                type.outputMode,
                type.officialCounterpart,
                type.officialSourceUrl,
                type.officialSourceDate,
                type.validationProfile,
                type.requiredSections,
                type.requiredFields,
                type.forbiddenStatements,
                type.allowedSettings,
                (mask & (1 << 27)) != 0 ? type.legacyAliases : legacyAliases);
    }

    @Override
    public String toString() {
        return "ReportType(id=" + id + ", title=" + title + ", templateId=" + templateId + ", requiredTier=" + requiredTier + ")";
    }
}
