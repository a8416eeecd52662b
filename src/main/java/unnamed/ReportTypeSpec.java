/*
 * Immutable description of a report type. It covers identity and display text, ordering, tier and
 * system flags, regional and professional scope, safety and output modes, official references and
 * validation lists. Construction rejects null for five of the string fields and stores every other
 * reference as given. equals, hashCode and toString each cover all twenty-nine fields in
 * declaration order, so any new field must be added to all three.
 */
package unnamed;

import java.util.List;

public final class ReportTypeSpec {
    public final String id;
    public final String title;
    public final String templateId;
    public final String xmlPrompt;
    public final String groupTitle;
    public final String description;
    /**
     * Used as-is in equals, hashCode and toString, with no range check.
     */
    public final int sortOrder;
    public final Tier requiredTier;
    public final boolean system;
    public final boolean mandatoryOnReset;
    public final boolean optionalSystem;

    public final String reportFamily;
    public final String countryCode;
    /**
     * List references are stored directly from the constructor arguments, and later comparisons
     * use List.equals, which is order-sensitive.
     */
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

    public ReportTypeSpec(String id, String title, String templateId, String xmlPrompt,
                          String groupTitle, String description, int sortOrder,
                          Tier requiredTier, boolean system,
                          boolean mandatoryOnReset, boolean optionalSystem,
                          String reportFamily, String countryCode,
                          List supportedCountries, List supportedLanguages,
                          List targetProfessions, List careSettings,
                          String regulatoryContext, SafetyMode safetyMode,
                          OutputMode outputMode, String officialCounterpart,
                          String officialSourceUrl, String officialSourceDate,
                          String validationProfile,
                          List requiredSections, List requiredFields,
                          List forbiddenStatements, List allowedSettings,
                          List legacyAliases) {
        // All checks run before any field is assigned, so a null here aborts construction with a
        // NullPointerException whose message names the parameter.
        if (groupTitle == null) {
            throw new NullPointerException("groupTitle");
        }
        if (description == null) {
            throw new NullPointerException("description");
        }
        if (officialCounterpart == null) {
            throw new NullPointerException("officialCounterpart");
        }
        if (officialSourceUrl == null) {
            throw new NullPointerException("officialSourceUrl");
        }
        if (officialSourceDate == null) {
            throw new NullPointerException("officialSourceDate");
        }
        this.id = id;
        this.title = title;
        this.templateId = templateId;
        this.xmlPrompt = xmlPrompt;
        this.groupTitle = groupTitle;
        this.description = description;
        this.sortOrder = sortOrder;
        this.requiredTier = requiredTier;
        this.system = system;
        this.mandatoryOnReset = mandatoryOnReset;
        this.optionalSystem = optionalSystem;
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

    @Override
    public final boolean equals(Object obj) {
        // A reference to the same object is equal at once; any object that is not a ReportTypeSpec
        // is unequal.
        if (this != obj) {
            if (obj instanceof ReportTypeSpec) {
                ReportTypeSpec other = (ReportTypeSpec) obj;
                // The five null-checked strings go through IdMatcher.areEqual; the other strings
                // and lists use their own equals, while enums and primitives use ==. Two specs
                // whose lists hold the same elements in a different order are not equal.
                if (id.equals(other.id) && title.equals(other.title) && templateId.equals(other.templateId)
                        && xmlPrompt.equals(other.xmlPrompt) && IdMatcher.areEqual(groupTitle, other.groupTitle)
                        && IdMatcher.areEqual(description, other.description) && sortOrder == other.sortOrder
                        && requiredTier == other.requiredTier && system == other.system
                        && mandatoryOnReset == other.mandatoryOnReset && optionalSystem == other.optionalSystem
                        && reportFamily.equals(other.reportFamily) && countryCode.equals(other.countryCode)
                        && supportedCountries.equals(other.supportedCountries)
                        && supportedLanguages.equals(other.supportedLanguages)
                        && targetProfessions.equals(other.targetProfessions) && careSettings.equals(other.careSettings)
                        && regulatoryContext.equals(other.regulatoryContext) && safetyMode == other.safetyMode
                        && outputMode == other.outputMode
                        && IdMatcher.areEqual(officialCounterpart, other.officialCounterpart)
                        && IdMatcher.areEqual(officialSourceUrl, other.officialSourceUrl)
                        && IdMatcher.areEqual(officialSourceDate, other.officialSourceDate)
                        && validationProfile.equals(other.validationProfile)
                        && requiredSections.equals(other.requiredSections) && requiredFields.equals(other.requiredFields)
                        && forbiddenStatements.equals(other.forbiddenStatements)
                        && allowedSettings.equals(other.allowedSettings) && legacyAliases.equals(other.legacyAliases)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Every field compared in equals is folded in here, which keeps equal specs hashing equally.
     * Any field added to equals must be added here too.
     */
    @Override
    public final int hashCode() {
        // id.hashCode() times 31 seeds the chain. Each helper folds the next field into the
        // running value with multiplier 31, innermost call first, so title is folded before
        // templateId and description last.
        int texts = ObjectHelpers.hashString(ObjectHelpers.hashString(ObjectHelpers.hashString(ObjectHelpers.hashString(
                ObjectHelpers.hashString(id.hashCode() * 31, 31, title), 31, templateId), 31, xmlPrompt), 31, groupTitle),
                31, description);
        // sortOrder is folded into the text hash with the same multiplier.
        int withSortOrder = IntHelpers.hashInt(sortOrder, texts, 31);
        // The tier is added to the running value and the sum multiplied by 31 before the three
        // booleans and two strings are folded in.
        int withFlags = ObjectHelpers.hashString(ObjectHelpers.hashString(TextHelpers.hashBoolean(TextHelpers.hashBoolean(
                TextHelpers.hashBoolean((requiredTier.hashCode() + withSortOrder) * 31, 31, system), 31, mandatoryOnReset),
                31, optionalSystem), 31, reportFamily), 31, countryCode);
        // Lists are folded one at a time, each taking the previous result as its starting value,
        // so list order across fields matters.
        int withCountries = ObjectHelpers.hashList(supportedCountries, withFlags, 31);
        int withLanguages = ObjectHelpers.hashList(supportedLanguages, withCountries, 31);
        int withProfessions = ObjectHelpers.hashList(targetProfessions, withLanguages, 31);
        int withContext = ObjectHelpers.hashString(ObjectHelpers.hashList(careSettings, withProfessions, 31), 31,
                regulatoryContext);
        // safetyMode uses the same add-then-multiply step as requiredTier, and outputMode repeats
        // it below.
        int withSafety = (safetyMode.hashCode() + withContext) * 31;
        int withOfficial = ObjectHelpers.hashString(ObjectHelpers.hashString(ObjectHelpers.hashString(ObjectHelpers.hashString(
                (outputMode.hashCode() + withSafety) * 31, 31, officialCounterpart), 31, officialSourceUrl), 31,
                officialSourceDate), 31, validationProfile);
        int withSections = ObjectHelpers.hashList(requiredSections, withOfficial, 31);
        int withFields = ObjectHelpers.hashList(requiredFields, withSections, 31);
        int withForbidden = ObjectHelpers.hashList(forbiddenStatements, withFields, 31);
        int withSettings = ObjectHelpers.hashList(allowedSettings, withForbidden, 31);
        // The last field is added without a further multiplication, closing the chain.
        return legacyAliases.hashCode() + withSettings;
    }

    @Override
    public final String toString() {
        // builderOf and appendFields alternate value and label, so each label is written just
        // before the value it names, and the call ends with the label for the next field.
        StringBuilder builder = TextHelpers.builderOf("ReportTypeSpec(id=", id, ", title=", title, ", templateId=");
        ObjectHelpers.appendFields(builder, templateId, ", xmlPrompt=", xmlPrompt, ", groupTitle=");
        ObjectHelpers.appendFields(builder, groupTitle, ", description=", description, ", sortOrder=");
        // Primitives and enums are appended directly through StringBuilder's own overloads.
        builder.append(sortOrder);
        builder.append(", requiredTier=");
        builder.append(requiredTier);
        builder.append(", system=");
        builder.append(system);
        builder.append(", mandatoryOnReset=");
        builder.append(mandatoryOnReset);
        builder.append(", optionalSystem=");
        builder.append(optionalSystem);
        builder.append(", reportFamily=");
        builder.append(reportFamily);
        builder.append(", countryCode=");
        builder.append(countryCode);
        builder.append(", supportedCountries=");
        builder.append(supportedCountries);
        builder.append(", supportedLanguages=");
        builder.append(supportedLanguages);
        builder.append(", targetProfessions=");
        builder.append(targetProfessions);
        builder.append(", careSettings=");
        builder.append(careSettings);
        builder.append(", regulatoryContext=");
        builder.append(regulatoryContext);
        builder.append(", safetyMode=");
        builder.append(safetyMode);
        builder.append(", outputMode=");
        builder.append(outputMode);
        builder.append(", officialCounterpart=");
        // The label for officialCounterpart was appended on the line above, so this call starts
        // with that value.
        ObjectHelpers.appendFields(builder, officialCounterpart, ", officialSourceUrl=", officialSourceUrl, ", officialSourceDate=");
        ObjectHelpers.appendFields(builder, officialSourceDate, ", validationProfile=", validationProfile, ", requiredSections=");
        // Lists render through their own toString, and the closing parenthesis ends the text.
        return builder.append(requiredSections).append(", requiredFields=").append(requiredFields)
                .append(", forbiddenStatements=").append(forbiddenStatements).append(", allowedSettings=")
                .append(allowedSettings).append(", legacyAliases=").append(legacyAliases).append(")").toString();
    }
}
