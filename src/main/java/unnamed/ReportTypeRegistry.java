/*
 * Builds the list of report types the app offers, once per process. Built-in types come from
 * MatcherHelperKt.loadReportTypes and the language catalogs, and stored types come from a
 * preferences store. They are merged, renamed through templateAliases, filtered and sorted. The
 * result is published through reportTypesState, and the active subset through
 * activeReportTypesState and activeTypeIds. findReportType loads the registry lazily before
 * searching it, while isActiveTypeId and matchesFilter only read what a prior load produced. After
 * a load the merged list and active ids are written back in the same JSON shape that
 * parseReportType and parseIdSet read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ReportTypeRegistry {
    /**
     * Set to true only on the last step of a successful loadReportTypes. While it is false every
     * call rebuilds everything; once true, later calls return at once and never re-read
     * preferences.
     */
    public static boolean loaded;
    /**
     * Holds only the built-in types built from system specs (replaced by loadReportTypes), not the
     * merged list; loadReportTypes also uses it as the fallback when stored JSON is absent or
     * unreadable.
     */
    public static List reportTypes;

    public static final Set excludedTypeIds;
    /**
     * Ids of system specs that are not optional, i.e. the types switched on by default when active
     * ids have to be derived from legacy preference keys.
     */
    public static Set systemTypeIds;
    /**
     * Ids of types currently active, always restricted by loadReportTypes to ids present in the
     * merged list; before any load it is the static default y91.a.
     */
    public static Set activeTypeIds;

    /**
     * Looked up with an old id to obtain the id to use instead; applied in findReportType,
     * isActiveTypeId, to stored type ids during migration, and to stored active ids.
     */
    public static final Map templateAliases;
    /**
     * Holds the full merged, sorted list; loadReportTypes replaces it through k and findReportType
     * reads it through getValue.
     */
    public static final ef4 reportTypesState;
    /**
     * Holds only the entries of the merged list whose ids are in activeTypeIds, in the same sorted
     * order.
     */
    public static final ef4 activeReportTypesState;

    static {
        excludedTypeIds = un.S0(new String[]{"soap_dap_de", "gutachterbericht_kasse_de"});
        templateAliases = kk2.c0(new k93("progress_note", "soap_de"), new k93("erstantrag_ptv3_de", "de_ptv3_gutachterbericht"), new k93("umwandlungsantrag_kzt_lzt_de", "de_fortfuehrung_umwandlung"), new k93("fortfuehrungsantrag_lzt_de", "de_fortfuehrung_umwandlung"), new k93("konsiliarische_zusammenfassung_de", "de_konsiliarbericht_support"), new k93("verlaufsbericht_psychotherapie_de", "de_verlaufsbericht_internal"), new k93("krisenplan_de", "de_risikobericht"));
        u91 emptyList = u91.a;
        reportTypes = emptyList;
        activeTypeIds = systemTypeIds = y91.a;
        reportTypesState = ff4.a(emptyList);
        activeReportTypesState = ff4.a(emptyList);
    }

    /**
     * Returns the type whose id, after alias mapping, equals the requested id or appears in its
     * legacyAliases; null when nothing matches. For example "progress_note" is looked up as
     * "soap_de". id.getClass() throws NullPointerException for a null id before anything loads.
     */
    public static ReportType findReportType(Context ctx, String id) {
        id.getClass();
        loadReportTypes(ctx);
        String alias = (String) templateAliases.get(id);
        if (alias != null) {
            id = alias;
        }
        // Searches the whole merged list, so inactive types are found too; the first match in
        // sorted order wins.
        for (Object next : (Iterable) reportTypesState.getValue()) {
            ReportType reportType = (ReportType) next;
            if (reportType.id.equals(id) || reportType.legacyAliases.contains(id)) {
                return reportType;
            }
        }
        return null;
    }

    /**
     * Builds the built-in types from specs, reads stored types and active-id preferences, migrates
     * and merges them, computes the active set, publishes both lists, and persists the result.
     * Only the first successful call does the work.
     */
    public static void loadReportTypes(Context ctx) {
        try {
            ctx.getClass();
            if (loaded) {
                return;
            }
            Iterable specs = MatcherHelperKt.loadReportTypes(ctx);
            Iterable resetSpecs = MatcherHelperKt.loadReportTypes(ctx);
            ArrayList mandatoryResetSpecs = new ArrayList<>();
            for (Object next : resetSpecs) {
                if (((ReportTypeSpec) next).mandatoryOnReset) {
                    mandatoryResetSpecs.add(next);
                }
            }
            ArrayList mandatoryResetIds = new ArrayList<>(pj0.t0(mandatoryResetSpecs, 10));
            for (Object next : mandatoryResetSpecs) {
                mandatoryResetIds.add(((ReportTypeSpec) next).id);
            }
            if (((Collection) oj0.a1(mandatoryResetIds)).isEmpty()) {
                JSONArray jSONArray = MatcherHelperKt.loadAiCatalog(ctx).optJSONArray("mandatoryResetReportTypeIds");
                if (jSONArray == null) {
                    jSONArray = new JSONArray();
                }
                // The collected ids are not used any further.
                Collection resetIds = new LinkedHashSet<>();
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    String value = jSONArray.optString(i);
                    value.getClass();
                    String trimmed = rg4.h0(value).toString();
                    if (!rg4.O(trimmed)) {
                        resetIds.add(trimmed);
                    }
                }
            }

            // Only system specs become built-in types; the rest of specs is ignored here.
            ArrayList systemSpecs = new ArrayList<>();
            for (Object next : specs) {
                if (((ReportTypeSpec) next).system) {
                    systemSpecs.add(next);
                }
            }
            ArrayList systemReportTypes = new ArrayList<>(pj0.t0(systemSpecs, 10));
            for (Object next : systemSpecs) {
                ReportTypeSpec spec = (ReportTypeSpec) next;
                String xmlPrompt = spec.xmlPrompt;
                // The output language comes from spec.supportedLanguages through oj0.C0; a null
                // result becomes an empty string so the rg4.O check below can run on it.
                String language = (String) oj0.C0(spec.supportedLanguages);
                String jsonSpec = "";
                if (language == null) {
                    language = "";
                }
                // When rg4.O accepts the language string, it is replaced by the language of the
                // parsed xmlPrompt template. Without a parsed template it becomes the AI catalog's
                // defaultOutputLanguage, and "de" is used if rg4.O also accepts that value.
                if (rg4.O(language)) {
                    PromptSpec parseTemplate = ReportTemplates.parseTemplate(xmlPrompt);
                    if (parseTemplate != null) {
                        language = parseTemplate.language;
                    } else {
                        JSONObject aiCatalog = MatcherHelperKt.loadAiCatalog(ctx);
                        language = "de";
                        String defaultLanguage = aiCatalog.optString("defaultOutputLanguage", "de");
                        if (!rg4.O(defaultLanguage)) {
                            language = defaultLanguage;
                        }
                    }
                }
                // The rg4.h0 form of templateId is used only to look up the catalog entry; the
                // ReportType keeps spec.templateId as given.
                String templateId = spec.templateId;
                String trimmedTemplateId = rg4.h0(templateId).toString();
                if (!rg4.O(trimmedTemplateId)) {
                    // jsonSpec comes from the language catalog picked above, at
                    // promptCatalog.templates[templateId].jsonSpec. Any missing level leaves
                    // jsonSpec as the empty string set before.
                    JSONObject promptCatalog = MatcherHelperKt.loadLanguageCatalog(ctx, language).optJSONObject("promptCatalog");
                    if (promptCatalog == null) {
                        promptCatalog = new JSONObject();
                    }
                    JSONObject templates = promptCatalog.optJSONObject("templates");
                    if (templates != null) {
                        JSONObject template = templates.optJSONObject(trimmedTemplateId);
                        String rawSpec;
                        String trimmedSpec;
                        if (template != null && (rawSpec = template.optString("jsonSpec", "")) != null) {
                            trimmedSpec = rg4.h0(rawSpec).toString();
                        } else {
                            trimmedSpec = null;
                        }
                        if (trimmedSpec != null) {
                            jsonSpec = trimmedSpec;
                        }
                    }
                }
                // Built-in types are always created with system = true; every other field is
                // copied from the spec unchanged.
                systemReportTypes.add(new ReportType(spec.id, spec.title, templateId, xmlPrompt, jsonSpec, true, spec.groupTitle, spec.description, spec.sortOrder, spec.requiredTier, spec.reportFamily, spec.countryCode, spec.supportedCountries, spec.supportedLanguages, spec.targetProfessions, spec.careSettings, spec.regulatoryContext, spec.safetyMode, spec.outputMode, spec.officialCounterpart, spec.officialSourceUrl, spec.officialSourceDate, spec.validationProfile, spec.requiredSections, spec.requiredFields, spec.forbiddenStatements, spec.allowedSettings, spec.legacyAliases));
            }
            // reportTypes now holds only the built-ins; the merge below reads it both as a
            // fallback and as the source of built-in ids.
            ReportTypeRegistry.reportTypes = systemReportTypes;

            // A system spec that is not optional is on by default; optional system specs must be
            // enabled explicitly through the legacy enabled-optional key.
            ArrayList defaultSpecs = new ArrayList<>();
            for (Object next : specs) {
                ReportTypeSpec spec = (ReportTypeSpec) next;
                if (spec.system && !spec.optionalSystem) {
                    defaultSpecs.add(next);
                }
            }
            ArrayList defaultIds = new ArrayList<>(pj0.t0(defaultSpecs, 10));
            for (Object next : defaultSpecs) {
                defaultIds.add(((ReportTypeSpec) next).id);
            }
            ReportTypeRegistry.systemTypeIds = oj0.a1(defaultIds);

            Context applicationContext = ctx.getApplicationContext();
            applicationContext.getClass();
            Context context2 = applicationContext.getApplicationContext();
            // All reading and writing below uses this single preferences store; the three id keys
            // hold JSON arrays of strings.
            PreferenceStore preferences = LocaleStringKt.openPreferences(context2, context2, "psyclock_report_types");
            String reportTypesJson = preferences.getString("report_types_json", null);
            // A missing key yields the same y91.a default that parseIdSet returns for absent
            // input; the contains check further down tells a missing key apart from a stored one.
            Set activeIds = ReportTypeRegistry.parseIdSet(preferences.getString("active_report_type_ids_json", null));
            Set enabledOptionalIds = ReportTypeRegistry.parseIdSet(preferences.getString("enabled_optional_system_types_json", null));
            Set disabledDefaultIds = ReportTypeRegistry.parseIdSet(preferences.getString("disabled_default_system_types_json", null));
            Iterable storedTypes;
            if (reportTypesJson != null && !rg4.O(reportTypesJson)) {
                Object result;
                try {
                    // Parsing is all-or-nothing: an exception on any element, including a
                    // non-object entry, makes the whole stored list fall back to the built-ins.
                    JSONArray jSONArray = new JSONArray(reportTypesJson);
                    int length = jSONArray.length();
                    ArrayList parsed = new ArrayList<>(length);
                    result = parsed;
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        jSONObject.getClass();
                        parsed.add(ReportTypeRegistry.parseReportType(jSONObject));
                    }
                } catch (Throwable e) {
                    result = new ws3(e);
                }
                // Fall back to the built-in types if the stored JSON cannot be read.
                storedTypes = (List) (result instanceof ws3 ? ReportTypeRegistry.reportTypes : result);
            } else {
                storedTypes = ReportTypeRegistry.reportTypes;
            }

            // builtInIds decides below which stored system types are replaced by the current
            // built-in definitions.
            ArrayList builtInIdList = new ArrayList<>(pj0.t0(ReportTypeRegistry.reportTypes, 10));
            for (ReportType reportType : (Iterable<ReportType>) ReportTypeRegistry.reportTypes) {
                builtInIdList.add(reportType.id);
            }
            Set builtInIds = oj0.a1(builtInIdList);

            // Stored ids found in templateAliases are renamed. For "krisenplan_de" a copy is made
            // with "de_risikobericht" in both leading positions and a list derived from
            // legacyAliases and the old id.
            ArrayList migratedTypes = new ArrayList<>(pj0.t0(storedTypes, 10));
            for (Object next : storedTypes) {
                ReportType reportType = (ReportType) next;
                String id = reportType.id;
                String targetId = (String) templateAliases.get(id);
                if (targetId == null) {
                    targetId = id;
                }
                if (!targetId.equals(id)) {
                    reportType = ReportType.copy(reportType, targetId, targetId, oj0.V0(oj0.Z0(oj0.K0(reportType.legacyAliases, id))), 134217722);
                }
                migratedTypes.add(reportType);
            }

            ArrayList visibleTypes = new ArrayList<>();
            for (Object next : migratedTypes) {
                ReportType reportType = (ReportType) next;
                // Types with an excluded id, or whose title in lower case is exactly "soap + dap",
                // are dropped from the stored list and do not reach the merge.
                if (!ReportTypeRegistry.excludedTypeIds.contains(reportType.id)) {
                    String title = rg4.h0(reportType.title).toString().toLowerCase(Locale.ROOT);
                    title.getClass();
                    if (!title.equals("soap + dap")) {
                        visibleTypes.add(next);
                    }
                }
            }
            ArrayList customTypes = new ArrayList<>();
            for (Object next : visibleTypes) {
                ReportType reportType = (ReportType) next;
                // A stored system type whose id is still built in is dropped so the fresh built-in
                // definition replaces it. Stored system types with ids no longer built in, and all
                // non-system types, are kept as custom entries.
                if (reportType.system && builtInIds.contains(reportType.id)) {
                    continue;
                }
                customTypes.add(next);
            }
            // The map is sized from the custom type count with a floor of 16; ids are unique in
            // it, so a later custom type with the same id overwrites an earlier one.
            int capacity = kk2.b0(pj0.t0(customTypes, 10));
            Map typesById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Object next : customTypes) {
                typesById.put(((ReportType) next).id, next);
            }
            LinkedHashMap mergedTypes = new LinkedHashMap<>(typesById);
            // Every built-in type is kept, using the stored version where one exists.
            for (ReportType reportType : (List<ReportType>) ReportTypeRegistry.reportTypes) {
                String id = reportType.id;
                ReportType stored = (ReportType) mergedTypes.get(id);
                if (stored != null) {
                    reportType = stored;
                }
                // LinkedHashMap.put on an existing key keeps its first position, so a custom type
                // sharing a built-in id keeps its place and content and is only passed through
                // ReportType.copy. Absent ids are appended after the custom ones.
                mergedTypes.put(id, ReportType.copy(reportType, null, null, null, 268435423));
            }
            Iterable mergedValues = (Iterable) mergedTypes.values();
            ComparatorFactory comparatorFactory = new ComparatorFactory(29);
            rp1 firstComparator = new rp1(comparatorFactory, 9);
            rp1 secondComparator = new rp1(firstComparator, 10);
            // The merged values are ordered by a chain of three rp1 comparators over
            // ComparatorFactory(29); every later step uses this sorted order.
            Iterable sortedTypes = oj0.P0(new rp1(secondComparator, 11), mergedValues);

            // Active ids are derived only when no active-id key has been stored yet; once written
            // at the end of this method, the stored list is used as is.
            if (!preferences.contains("active_report_type_ids_json")) {
                // Without stored types and without either legacy key, the derived set stays the
                // y91.a default.
                if (reportTypesJson == null && ((Collection) enabledOptionalIds).isEmpty() && ((Collection) disabledDefaultIds).isEmpty()) {
                    activeIds = y91.a;
                } else {
                    Set defaultTypeIds = ReportTypeRegistry.systemTypeIds;
                    Iterable disabledIterable = (Iterable) disabledDefaultIds;
                    Collection disabled;
                    if (disabledIterable instanceof Collection) {
                        disabled = (Collection) disabledIterable;
                    } else {
                        disabled = oj0.V0(disabledIterable);
                    }
                    Set remainingDefaults;
                    // remainingDefaults is the default system ids in their order minus every
                    // disabled id. Both the Set branch and the removeAll branch produce the same
                    // membership, e.g. defaults {a,b,c} with disabled {b} leaves {a,c}.
                    if (disabled.isEmpty()) {
                        remainingDefaults = oj0.a1((Iterable) defaultTypeIds);
                    } else {
                        LinkedHashSet kept;
                        if (disabled instanceof Set) {
                            kept = new LinkedHashSet<>();
                            for (Object next : (Iterable) defaultTypeIds) {
                                if (!((Set) disabled).contains(next)) {
                                    kept.add(next);
                                }
                            }
                        } else {
                            kept = new LinkedHashSet<>((Collection) defaultTypeIds);
                            kept.removeAll(disabled);
                        }
                        remainingDefaults = kept;
                    }
                    // The remaining defaults and the enabled optional ids are passed to sv3.g; the
                    // ids of all non-system types are then added the same way, so custom types
                    // start out active.
                    LinkedHashSet withOptional = sv3.g(remainingDefaults, (Iterable) enabledOptionalIds);
                    ArrayList nonSystemTypes = new ArrayList<>();
                    for (Object next : sortedTypes) {
                        if (!((ReportType) next).system) {
                            nonSystemTypes.add(next);
                        }
                    }
                    ArrayList nonSystemIds = new ArrayList<>(pj0.t0(nonSystemTypes, 10));
                    for (Object next : nonSystemTypes) {
                        nonSystemIds.add(((ReportType) next).id);
                    }
                    activeIds = sv3.g(withOptional, (Iterable) oj0.a1(nonSystemIds));
                }
            }

            // knownIds holds the ids of the sorted merged types; active ids not in it are
            // discarded below.
            ArrayList sortedIdList = new ArrayList<>(pj0.t0(sortedTypes, 10));
            for (ReportType reportType : (Iterable<ReportType>) sortedTypes) {
                sortedIdList.add(reportType.id);
            }
            Set knownIds = oj0.a1(sortedIdList);
            ArrayList resolvedIds = new ArrayList<>(pj0.t0((Iterable) activeIds, 10));
            // Stored active ids are mapped through templateAliases before filtering. Stored
            // ["progress_note","gone"] becomes ["soap_de","gone"], and only "soap_de" survives if
            // it is a known id; two ids mapping to the same target collapse into one entry.
            for (String id : (Iterable<String>) activeIds) {
                String alias = (String) templateAliases.get(id);
                if (alias != null) {
                    id = alias;
                }
                resolvedIds.add(id);
            }
            LinkedHashSet activeKnownIds = new LinkedHashSet<>();
            for (Object next : resolvedIds) {
                if (knownIds.contains((String) next)) {
                    activeKnownIds.add(next);
                }
            }
            // activeTypeIds must be assigned before activeTypes is built below, because that
            // filter reads the static field.
            ReportTypeRegistry.activeTypeIds = activeKnownIds;
            ef4 stateFlow = ReportTypeRegistry.reportTypesState;
            // The full list is published before the active subset, which is built from the same
            // sortedTypes.
            stateFlow.k(null, sortedTypes);
            ArrayList activeTypes = new ArrayList<>();
            for (Object next : sortedTypes) {
                if (ReportTypeRegistry.activeTypeIds.contains(((ReportType) next).id)) {
                    activeTypes.add(next);
                }
            }
            ef4 stateFlow2 = ReportTypeRegistry.activeReportTypesState;
            stateFlow2.k(null, activeTypes);

            // The merged list and active ids are written back so the next process reads them
            // directly; the field names match the keys parseReportType reads.
            SharedPreferences.Editor editor = preferences.edit();
            Iterable value = (List) stateFlow.getValue();
            JSONArray jSONArray = new JSONArray();
            // Enum-like values (requiredTier, safetyMode, outputMode, professions, settings) are
            // stored by their id, which the matching Companion.from methods in parseReportType
            // turn back into values.
            for (ReportType reportType : (Iterable<ReportType>) value) {
                JSONObject jSONObject = new JSONObject().put("id", reportType.id).put("title", reportType.title).put("templateId", reportType.templateId)
                        .put("xmlPrompt", reportType.xmlPrompt).put("jsonSpec", reportType.jsonSpec).put("system", reportType.system).put("groupTitle", reportType.groupTitle)
                        .put("description", reportType.description).put("sortOrder", reportType.sortOrder).put("requiredTier", reportType.requiredTier.id)
                        .put("reportFamily", reportType.reportFamily).put("countryCode", reportType.countryCode)
                        .put("supportedCountries", new JSONArray(reportType.supportedCountries))
                        .put("supportedLanguages", new JSONArray(reportType.supportedLanguages));
                ArrayList professionIds = new ArrayList<>(pj0.t0(reportType.targetProfessions, 10));
                for (ProfessionType profession : (Iterable<ProfessionType>) reportType.targetProfessions) {
                    professionIds.add(profession.id);
                }
                jSONObject.put("targetProfessions", new JSONArray(professionIds));
                ArrayList careSettingIds = new ArrayList<>(pj0.t0(reportType.careSettings, 10));
                for (CareSetting setting : (Iterable<CareSetting>) reportType.careSettings) {
                    careSettingIds.add(setting.id);
                }
                jSONObject.put("careSettings", new JSONArray(careSettingIds)).put("regulatoryContext", reportType.regulatoryContext)
                        .put("safetyMode", reportType.safetyMode.id).put("outputMode", reportType.outputMode.id).put("officialCounterpart", reportType.officialCounterpart)
                        .put("officialSourceUrl", reportType.officialSourceUrl).put("officialSourceDate", reportType.officialSourceDate).put("validationProfile", reportType.validationProfile)
                        .put("requiredSections", new JSONArray(reportType.requiredSections))
                        .put("requiredFields", new JSONArray(reportType.requiredFields))
                        .put("forbiddenStatements", new JSONArray(reportType.forbiddenStatements));
                ArrayList allowedSettingIds = new ArrayList<>(pj0.t0(reportType.allowedSettings, 10));
                for (CareSetting setting : (Iterable<CareSetting>) reportType.allowedSettings) {
                    allowedSettingIds.add(setting.id);
                }
                jSONObject.put("allowedSettings", new JSONArray(allowedSettingIds));
                jSONArray.put(jSONObject.put("legacyAliases", new JSONArray(reportType.legacyAliases)));
            }
            String str2 = jSONArray.toString();
            str2.getClass();
            PreferenceStoreEditor storeEditor = (PreferenceStoreEditor) editor;
            storeEditor.putString("report_types_json", str2);
            JSONArray activeArray = new JSONArray();
            // The active ids are written in the order produced by oj0.O0, not necessarily in the
            // LinkedHashSet order.
            Iterator iterator = oj0.O0((Iterable) ReportTypeRegistry.activeTypeIds).iterator();
            while (iterator.hasNext()) {
                activeArray.put((String) iterator.next());
            }
            String activeJson = activeArray.toString();
            activeJson.getClass();
            storeEditor.putString("active_report_type_ids_json", activeJson);
            // The legacy enabled/disabled keys are removed once their effect has been folded into
            // the stored active ids, so they are never applied twice.
            storeEditor.remove("enabled_optional_system_types_json");
            storeEditor.remove("disabled_default_system_types_json");
            storeEditor.apply();
            // loaded becomes true only after the preferences edit has been handed to apply; any
            // exception earlier leaves it false.
            ReportTypeRegistry.loaded = true;
        } catch (Throwable thrown) {
            // Failures propagate unchanged to the caller. Since loaded stays false, the next call
            // runs the whole load again, though the state holders may already hold values from
            // this attempt.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true only when country, profession, care setting and language all match. Countries
     * are compared after rg4.h0 and upper-casing, languages after rg4.h0 and lower-casing, both
     * with Locale.ROOT, so a query "de" meets countryCode "DE".
     */
    public static boolean matchesFilter(ReportType report, String countryCode, ProfessionType profession, CareSetting setting, String language) {
        List supportedLanguages = report.supportedLanguages;
        countryCode.getClass();
        profession.getClass();
        setting.getClass();
        language.getClass();
        Locale root = Locale.ROOT;
        String upperCase = rg4.h0(countryCode).toString().toUpperCase(root);
        upperCase.getClass();
        String lowerCase = rg4.h0(language).toString().toLowerCase(root);
        lowerCase.getClass();
        boolean countryMatches = false;
        // countryCode is compared ignoring case; supportedCountries are compared through
        // SqlEscaper.textEquals against the upper-cased query, stopping at the first match.
        if (report.countryCode.equalsIgnoreCase(upperCase)) {
            countryMatches = true;
        } else {
            for (Object next : report.supportedCountries) {
                if (SqlEscaper.textEquals((String) next, upperCase)) {
                    countryMatches = true;
                    break;
                }
            }
        }
        boolean contains = report.targetProfessions.contains(profession);
        // The setting may appear in either allowedSettings or careSettings; the profession must be
        // one of targetProfessions.
        boolean settingMatches = report.allowedSettings.contains(setting) || report.careSettings.contains(setting);
        boolean languageMatches;
        // An empty supportedLanguages list accepts any language, whereas an empty country or
        // profession list can never match.
        if (supportedLanguages.isEmpty()) {
            languageMatches = true;
        } else {
            languageMatches = false;
            for (Object next : supportedLanguages) {
                if (SqlEscaper.textEquals((String) next, lowerCase)) {
                    languageMatches = true;
                    break;
                }
            }
        }
        return countryMatches && contains && settingMatches && languageMatches;
    }

    /**
     * Maps the id through templateAliases and checks it against activeTypeIds without loading
     * first, so before loadReportTypes has run it answers from the static default.
     */
    public static boolean isActiveTypeId(String typeId) {
        typeId.getClass();
        Set active = ReportTypeRegistry.activeTypeIds;
        String alias = (String) templateAliases.get(typeId);
        return active.contains(alias != null ? alias : typeId);
    }

    /**
     * Reads a JSON array of strings into a set; entries after rg4.h0 that rg4.O accepts are
     * skipped. Null input, input rejected by rg4.O, or any parse failure returns the y91.a default
     * rather than throwing.
     */
    public static Set parseIdSet(String str) {
        Set parseIdSet = y91.a;
        if (str != null && !rg4.O(str)) {
            Object result;
            try {
                JSONArray jSONArray = new JSONArray(str);
                ItemList itemList = new ItemList();
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    String optString = jSONArray.optString(i);
                    optString.getClass();
                    String obj = rg4.h0(optString).toString();
                    if (!rg4.O(obj)) {
                        itemList.add(obj);
                    }
                }
                result = sv3.a(itemList);
            } catch (Throwable e) {
                result = new ws3(e);
            }
            // A caught failure was wrapped in ws3 by the catch above, so anything else is the
            // parsed set.
            if (!(result instanceof ws3)) {
                parseIdSet = (Set) result;
            }
        }
        return parseIdSet;
    }

    /**
     * Builds a ReportType from one stored JSON object, filling every missing or unusable field
     * with a fixed default. The xmlPrompt template, once parsed, overrides the JSON for sections,
     * required fields, forbidden statements and, when no languages are listed, the language.
     */
    public static ReportType parseReportType(JSONObject jSONObject) {
        String str;
        String optString = jSONObject.optString("xmlPrompt", "");
        optString.getClass();
        // The normalized template text is both parsed and stored as xmlPrompt, so the next save
        // writes the normalized form.
        String obj = ReportTemplates.normalizeTemplate(rg4.h0(optString).toString());
        PromptSpec parseTemplate = ReportTemplates.parseTemplate(obj);
        String optString2 = jSONObject.optString("id", "");
        // An id that rg4.O accepts gets a fresh random UUID, so such an entry receives a new id on
        // every load.
        if (rg4.O(optString2)) {
            optString2 = UUID.randomUUID().toString();
        }
        String str2 = optString2;
        str2.getClass();
        String optString3 = jSONObject.optString("title", "Neuer Berichtstyp");
        optString3.getClass();
        String optString4 = jSONObject.optString("templateId", "soap_de");
        optString4.getClass();
        String optString5 = jSONObject.optString("jsonSpec", "");
        optString5.getClass();
        String obj2 = rg4.h0(optString5).toString();
        boolean optBoolean = jSONObject.optBoolean("system", false);
        String s = LocaleStringKt.readString(jSONObject, "groupTitle", "");
        String s2 = LocaleStringKt.readString(jSONObject, "description", "");
        // A missing sortOrder becomes Integer.MAX_VALUE, the largest int.
        int optInt = jSONObject.optInt("sortOrder", Integer.MAX_VALUE);
        RequiredTier from = RequiredTierCompanion.from(jSONObject.optString("requiredTier", ""));
        String s3 = LocaleStringKt.readString(jSONObject, "reportFamily", "general");
        if (rg4.O(s3)) {
            s3 = "general";
        }
        String s4 = LocaleStringKt.readString(jSONObject, "countryCode", "DE");
        if (rg4.O(s4)) {
            s4 = "DE";
        }
        // Missing countries default to ["DE"]; languages are normalized with
        // PromptBuilder.normalizeLanguage and passed through oj0.Z0 and oj0.V0.
        List h = LaunchHelper.optStringList(jSONObject, "supportedCountries");
        if (h.isEmpty()) {
            h = ListFactory.of("DE");
        }
        List supportedCountries = h;
        Iterable h2 = LaunchHelper.optStringList(jSONObject, "supportedLanguages");
        Collection collection = new ArrayList(pj0.t0(h2, 10));
        Iterator it = h2.iterator();
        while (it.hasNext()) {
            collection.add(PromptBuilder.normalizeLanguage((String) it.next()));
        }
        List supportedLanguages = oj0.V0(oj0.Z0((List) collection));
        // With no listed languages, the template language is used when present and not rejected by
        // rg4.O, otherwise "de"; either way the list ends up with exactly one entry.
        if (supportedLanguages.isEmpty()) {
            if (parseTemplate == null || rg4.O(parseTemplate.language)) {
                str = null;
            } else {
                String str3 = parseTemplate.language;
                str = str3;
            }
            supportedLanguages = str != null ? ListFactory.of(PromptBuilder.normalizeLanguage(str)) : ListFactory.of("de");
        }
        Iterable h3 = LaunchHelper.optStringList(jSONObject, "targetProfessions");
        Collection collection2 = new ArrayList(pj0.t0(h3, 10));
        Iterator it2 = h3.iterator();
        while (it2.hasNext()) {
            collection2.add(ProfessionTypeCompanion.from(ProfessionType.Companion, (String) it2.next()));
        }
        List list = (List) collection2;
        if (collection2.isEmpty()) {
            list = ListFactory.of(ProfessionType.PSYCHOTHERAPIST);
        }
        List targetProfessions = list;
        Iterable h4 = LaunchHelper.optStringList(jSONObject, "careSettings");
        Collection collection3 = new ArrayList(pj0.t0(h4, 10));
        Iterator it3 = h4.iterator();
        while (it3.hasNext()) {
            collection3.add(CareSettingCompanion.from(CareSetting.Companion, (String) it3.next()));
        }
        List list2 = (List) collection3;
        if (collection3.isEmpty()) {
            list2 = ListFactory.of(CareSetting.AMBULATORY);
        }
        List careSettings = list2;
        String optString6 = LocaleStringKt.readString(jSONObject, "regulatoryContext", "mixed");
        if (rg4.O(optString6)) {
            optString6 = "mixed";
        }
        String str4 = optString6;
        SafetyMode from2 = SafetyModeCompanion.from(jSONObject.optString("safetyMode", ""));
        OutputMode from3 = OutputModeCompanion.from(jSONObject.optString("outputMode", ""));
        String s5 = LocaleStringKt.readString(jSONObject, "officialCounterpart", "");
        String s6 = LocaleStringKt.readString(jSONObject, "officialSourceUrl", "");
        String s7 = LocaleStringKt.readString(jSONObject, "officialSourceDate", "");
        String s8 = LocaleStringKt.readString(jSONObject, "validationProfile", "default");
        if (rg4.O(s8)) {
            s8 = "default";
        }
        String str5 = s8;
        List list3 = null;
        List requiredSections;
        // Section names from a parsed template take precedence; only when they are absent or empty
        // does the stored requiredSections list apply.
        if (parseTemplate != null) {
            ArrayList sectionNames = new ArrayList(pj0.t0(parseTemplate.sections, 10));
            for (PromptSection section : (Iterable<? extends PromptSection>) parseTemplate.sections) {
                sectionNames.add(section.name);
            }
            requiredSections = sectionNames;
        } else {
            requiredSections = null;
        }
        if (requiredSections == null) {
            requiredSections = u91.a;
        }
        if (requiredSections.isEmpty()) {
            requiredSections = LaunchHelper.optStringList(jSONObject, "requiredSections");
        }
        List requiredFields = parseTemplate != null ? parseTemplate.requiredFields : list3;
        if (requiredFields == null) {
            requiredFields = u91.a;
        }
        // Required fields come from the template, then the stored list, then the fixed four
        // ["title","summary","report","missing"], so the result is never empty.
        if (requiredFields.isEmpty()) {
            requiredFields = LaunchHelper.optStringList(jSONObject, "requiredFields");
            if (requiredFields.isEmpty()) {
                requiredFields = ListFactory.ofArray(new String[]{"title", "summary", "report", "missing"});
            }
        }
        // Forbidden statements follow the same order: template first, then the stored list, which
        // may itself be empty.
        if (parseTemplate != null) {
            list3 = parseTemplate.forbiddenStatements;
        }
        List forbiddenStatements = list3;
        if (forbiddenStatements == null) {
            forbiddenStatements = u91.a;
        }
        if (forbiddenStatements.isEmpty()) {
            forbiddenStatements = LaunchHelper.optStringList(jSONObject, "forbiddenStatements");
        }
        // Missing allowedSettings default to AMBULATORY, like careSettings, so a type with neither
        // list stored still matches an AMBULATORY query in matchesFilter.
        Iterable h5 = LaunchHelper.optStringList(jSONObject, "allowedSettings");
        Collection collection4 = new ArrayList(pj0.t0(h5, 10));
        Iterator it4 = h5.iterator();
        while (it4.hasNext()) {
            collection4.add(CareSettingCompanion.from(CareSetting.Companion, (String) it4.next()));
        }
        List list7 = (List) collection4;
        if (collection4.isEmpty()) {
            list7 = ListFactory.of(CareSetting.AMBULATORY);
        }
        List allowedSettings = list7;
        // legacyAliases has no default; an absent key yields whatever LaunchHelper.optStringList
        // returns for it.
        List legacyAliases = LaunchHelper.optStringList(jSONObject, "legacyAliases");
        String str6 = s2;
        int i = optInt;
        String str7 = s3;
        String str8 = s4;
        String str9 = s5;
        String str10 = s6;
        String str11 = s7;
        String str12 = str5;
        return new ReportType(str2, optString3, optString4, obj, obj2, optBoolean, s, str6, i, from, str7, str8, supportedCountries, supportedLanguages, targetProfessions, careSettings, str4, from2, from3, str9, str10, str11, str12, requiredSections, requiredFields, forbiddenStatements, allowedSettings, legacyAliases);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
