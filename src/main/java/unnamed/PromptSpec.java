/*
 * A report prompt template as parsed from its XML-like text: type key, language, version, task,
 * output schema, sections, required output fields and the rule lists. The plain rules are the
 * statements a report must not make (forbiddenStatements); the field names are its required fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PromptSpec {
    public final String key;
    public final String language;
    public final String version;
    public final String task;
    public final String schema;
    public final List<ReportSection> sections;
    public final List fieldNames;
    public final List rules;
    public final List styleRules;
    public final List qualityRules;
    public final List forbiddenStatements;
    public final List requiredFields;

    public PromptSpec(String key, String language, String version, String task, String schema, List sections, List fieldNames, List rules, List styleRules, List qualityRules) {
        this.key = key;
        this.language = language;
        this.version = version;
        this.task = task;
        this.schema = schema;
        this.sections = sections;
        this.fieldNames = fieldNames;
        this.rules = rules;
        this.styleRules = styleRules;
        this.qualityRules = qualityRules;
        this.forbiddenStatements = rules;
        this.requiredFields = fieldNames;
    }

    /**
     * Kotlin's copy with defaults: bit n of mask set keeps field n (key, language, version, task,
     * schema, sections, fieldNames, rules, styleRules, qualityRules) from spec; a given key and
     * version come only through that mask, as the caller passes no values for them.
     */
    public static PromptSpec copyWith$default(PromptSpec spec, String language, String task, String schema, List sections, List fieldNames, List rules, List styleRules, List qualityRules, int mask) {
        return new PromptSpec(spec.key,
                (mask & 2) != 0 ? spec.language : language,
                spec.version,
                (mask & 8) != 0 ? spec.task : task,
                (mask & 16) != 0 ? spec.schema : schema,
                (mask & 32) != 0 ? spec.sections : sections,
                (mask & 64) != 0 ? spec.fieldNames : fieldNames,
                (mask & 128) != 0 ? spec.rules : rules,
                (mask & 256) != 0 ? spec.styleRules : styleRules,
                (mask & 512) != 0 ? spec.qualityRules : qualityRules);
    }

    public String getId() {
        return key;
    }

    public String getType() {
        return key;
    }

    /** The template's own clinical rules, added after the built-in ones. */
    public List<String> getExtraRules() {
        return rules;
    }

    /** The template's own final checks. */
    public List<String> getExtraChecks() {
        return qualityRules;
    }

    /** The non-blank guidance texts of the sections, in section order. */
    public List<String> getGuidance() {
        List<String> out = new ArrayList<>();
        for (Object item : sections) {
            ReportSection section = (ReportSection) item;
            if (section.guidance != null && !section.guidance.trim().isEmpty()) {
                out.add(section.guidance.trim());
            }
        }
        return out;
    }
}
