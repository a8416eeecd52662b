/*
 * A report template as parsed from its XML-like text: type key, language, version, task, schema,
 * sections, output field names and three rule lists. copyWith replaces the parts a catalogue entry
 * supplies; the getters give the names the report prompts read.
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
    public final List<String> fieldNames;
    public final List<String> rules;
    public final List<String> styleRules;
    public final List<String> qualityRules;

    public PromptSpec(String key, String language, String version, String task, String schema, List sections,
                      List fieldNames, List rules, List styleRules, List qualityRules) {
        this.key = key == null ? "" : key;
        this.language = language == null ? "" : language;
        this.version = version == null ? "" : version;
        this.task = task == null ? "" : task;
        this.schema = schema == null ? "" : schema;
        this.sections = sections;
        this.fieldNames = fieldNames;
        this.rules = rules;
        this.styleRules = styleRules;
        this.qualityRules = qualityRules;
    }

    /**
     * Replaces language, task, schema, sections, field names and the three rule lists; bit i of
     * mask keeps the spec's own value for the i-th of these eight instead.
     */
    public static PromptSpec copyWith$default(PromptSpec spec, String language, String task, String schema, List sections,
                                              List fieldNames, List rules, List styleRules, List qualityRules, int mask) {
        return new PromptSpec(spec.key,
                (mask & 1) != 0 ? spec.language : language,
                spec.version,
                (mask & 2) != 0 ? spec.task : task,
                (mask & 4) != 0 ? spec.schema : schema,
                (mask & 8) != 0 ? spec.sections : sections,
                (mask & 16) != 0 ? spec.fieldNames : fieldNames,
                (mask & 32) != 0 ? spec.rules : rules,
                (mask & 64) != 0 ? spec.styleRules : styleRules,
                (mask & 128) != 0 ? spec.qualityRules : qualityRules);
    }

    public String getId() {
        return key;
    }

    public String getType() {
        return key;
    }

    public List<String> getRequiredFields() {
        return fieldNames;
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
        for (ReportSection section : sections) {
            if (section.guidance != null && !section.guidance.trim().isEmpty()) {
                out.add(section.guidance.trim());
            }
        }
        return out;
    }
}
